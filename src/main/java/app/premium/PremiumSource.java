/*
 * Declares one member that reports premium status as a flow of Booleans.
 */
package app.premium;

import kotlinx.coroutines.flow.Flow;

public interface PremiumSource {

   Flow<Boolean> isPremium();
}

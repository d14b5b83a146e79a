/*
 * Supplies a set of custom ids, with the element type left raw.
 */
package app.provider;

import java.util.Set;

public interface CustomIdSource {
    Set getCustomIds();
}

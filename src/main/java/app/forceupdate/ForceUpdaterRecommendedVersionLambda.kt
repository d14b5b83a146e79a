/*
 * Returns min_suggested_build_number from the first emitted settings, or null when it is missing
 * or not positive, because optInt falls back to 0.
 */
package app.forceupdate

import app.oracle.OracleEndpointProvider
import kotlinx.coroutines.flow.first

class ForceUpdaterRecommendedVersionLambda(
    private val oracleClient: OracleEndpointProvider
) {
    suspend operator fun invoke(): Int? {
        return oracleClient.observe().first().settings.optInt("min_suggested_build_number", 0).takeIf { it > 0 }
    }
}

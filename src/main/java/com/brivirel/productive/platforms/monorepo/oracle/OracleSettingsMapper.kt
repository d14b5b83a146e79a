/*
 * Converts the parsed entity into OracleSettings, putting an empty map or list, or false, wherever
 * the parsed value is null.
 */
package com.brivirel.productive.platforms.monorepo.oracle

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall
import oracle2.OracleSettings

fun OracleSettingsEntity.toOracleSettings(): OracleSettings =
    OracleSettings(
        webPaywalls?.mapValues { (_, webPaywallEntity) ->
            webPaywallEntity.run {
                WebPaywall(
                    link = link,
                    productKeys = products.keys.toList(),
                    productIds = products.values.toList()
                )
            }
        } ?: emptyMap(),
        isPlayfulPaywallEnabled ?: false,
        playfulPaywallProductIds ?: emptyList(),
        isInAppTrackingEnabled ?: false
    )

package com.brivirel.productive.platforms.monorepo.oracle

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall
import oracle2.OracleSettings

fun OracleSettingsEntity.toOracleSettings(): OracleSettings =
    OracleSettings(
        webPaywalls = webPaywalls?.mapValues { (_, webPaywallEntity) ->
            webPaywallEntity.run {
                WebPaywall(
                    link = link,
                    productIds = products.keys.toList(),
                    productFlowIds = products.values.toList()
                )
            }
        } ?: emptyMap(),
        isPlayfulPaywallEnabled = isPlayfulPaywallEnabled ?: false,
        playfulPaywallProductIds = playfulPaywallProductIds ?: emptyList(),
        isInAppTrackingEnabled = isInAppTrackingEnabled ?: false
    )

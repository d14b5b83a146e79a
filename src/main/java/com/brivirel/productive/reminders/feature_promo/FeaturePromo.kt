package com.brivirel.productive.reminders.feature_promo

import arrow.core.Option as Outcome
import arrow.core.toOption

/**
 * Feature promos, looked up by the int value passed with intents and work data.
 */
enum class FeaturePromo(val value: Int) {
    CHALLENGES(0);

    companion object {
        /**
         * Returns an empty Outcome when no constant has this value, such as -1 from a missing
         * extra.
         */
        fun findByValue(value: Int): Outcome<FeaturePromo> =
            values().find { it.value == value }.toOption()
    }
}

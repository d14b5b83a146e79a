/*
 * Turns any map into Some of a string-to-boolean map, and anything else, null included, into None.
 * Entry types are not checked.
 */
package com.brivirel.productive.util.proposal.limits

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

object MapCaster : Function1<Any?, Option<MutableMap<String, Boolean>>> {
    override fun invoke(any: Any?): Option<MutableMap<String, Boolean>> {
        return if (any is MutableMap<*, *>) {
            Some(any as MutableMap<String, Boolean>)
        } else {
            None
        }
    }
}

package com.brivirel.productive.util.proposal.limits

import w3.m_2
import w3.n_2
import w3.p_2

object MapCaster : Function1<Any?, n_2<MutableMap<String, Boolean>>> {
    override fun invoke(any: Any?): n_2<MutableMap<String, Boolean>> {
        // The cast is unchecked, so the map's values are never verified to be Booleans.
        return if (any is MutableMap<*, *>) {
            p_2(any as MutableMap<String, Boolean>)
        } else {
            m_2
        }
    }
}

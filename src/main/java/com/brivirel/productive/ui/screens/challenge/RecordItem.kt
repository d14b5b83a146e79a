package com.brivirel.productive.ui.screens.challenge

abstract class RecordItem<VH : Re.c_2>(
    id: String,
    header: w3.p_2<RecordHeaderItem>
) : ChallengeBaseItem<VH>(id), Pe.e_2, Comparable<RecordItem<VH>> {

    /**
     * Mutable, and part of equals and hashCode, so reassigning it changes the item's equality and
     * hash.
     */
    var header: w3.n_2<RecordHeaderItem> = header

    override fun u(): Pe.d_2? {
        return when (val item = header) {
            is w3.p_2 -> item.a
            is w3.m_2 -> null
        }
    }

    override fun g(header: Pe.d_2?) {
        // Accepts null; any header that is not a RecordHeaderItem throws ClassCastException.
        this.header = Ch.q_2.s(header as RecordHeaderItem?)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Concrete classes must match, so different RecordItem subclasses never compare equal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RecordItem<*>

        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

}

/*
 * Gives every record row a header slot, kept as an Option, while exposing the nullable header that
 * FlexibleAdapter's ISectionable expects. The JvmName renames stop the property's generated
 * accessors from clashing with the getHeader and setHeader overrides.
 */
package com.brivirel.productive.ui.screens.challenge

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

abstract class RecordItem<VH : FlexibleViewHolder>(
    id: String,
    header: Some<RecordHeaderItem>
) : ChallengeBaseItem<VH>(id), ISectionable<VH, RecordHeaderItem>, Comparable<RecordItem<VH>> {

    @get:JvmName("getHeaderOption") @set:JvmName("setHeaderOption")
    var header: Option<RecordHeaderItem> = header

    override fun getHeader(): RecordHeaderItem? {
        return when (val item = header) {
            is Some -> item.value
            is None -> null
        }
    }

    /**
     * Passing null stores None, so a record built with a Some can later lose its header.
     */
    override fun setHeader(header: RecordHeaderItem?) {
        this.header = Option.fromNullable(header)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two records are equal only if they have the same runtime class and carry equal header
        // Options.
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

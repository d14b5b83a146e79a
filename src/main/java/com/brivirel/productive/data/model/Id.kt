/*
 * Base id wrapping a nullable Long; equality needs the same concrete class and value.
 */
package com.brivirel.productive.data.model

sealed class Id(open val _v: Long?) {

    override fun toString(): String = _v.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Ids of different classes never match, even with equal values.
        if (javaClass != other?.javaClass) return false

        other as Id
        if (_v != other._v) return false

        return true
    }

    override fun hashCode(): Int {
        return _v?.hashCode() ?: 0
    }
}

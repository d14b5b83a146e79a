/*
 * Models how a pricing phase repeats: never, indefinitely, or for a set number of billing cycles.
 * The two variants without fields compare equal to any instance of their own class and hash by
 * that class, so separate instances can be swapped freely.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonClass

internal sealed class RecurrenceMode {
  @JsonClass(generateAdapter = true)
  internal class NonRecurring : RecurrenceMode() {
    override fun equals(other: Any?): Boolean = other is NonRecurring

    override fun hashCode(): Int = NonRecurring::class.java.hashCode()
  }

  @JsonClass(generateAdapter = true)
  internal class InfiniteRecurring : RecurrenceMode() {
    override fun equals(other: Any?): Boolean = other is InfiniteRecurring

    override fun hashCode(): Int = InfiniteRecurring::class.java.hashCode()
  }

  @JsonClass(generateAdapter = true)
  internal data class FiniteRecurring(val billingCycleCount: Int) : RecurrenceMode()
}

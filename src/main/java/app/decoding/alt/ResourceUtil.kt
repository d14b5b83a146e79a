/*
 * Static helpers that join five strings in order, look up a string resource by the id in value,
 * and return a Double unchanged.
 */
package app.decoding.alt

import android.content.Context
import math.DoubleOperator

object ResourceUtil : DoubleOperator {
  @JvmStatic
  fun concatStrings(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e

  override fun identity(value: Double): Double = value

  @JvmStatic
  fun getContextString(suffix: String, prefix: String, context: Context, value: Int, tag: String): String {
    return context.getString(value)
  }
}

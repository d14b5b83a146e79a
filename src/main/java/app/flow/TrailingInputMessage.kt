/*
 * Supplies a fixed error message saying that more input remains.
 */
package app.flow

object TrailingInputMessage : Function0<String> {
  override fun invoke(): String =
      "There is more input to consume"
}

/*
 * Formats a parse error as its position, then its message in quotes.
 */
package app.flow

object PositionFormatter : Function1<ParseError, String> {
  override fun invoke(error: ParseError): String =
      "position " + error.position + ": \'" + error.message() + '\'';
}

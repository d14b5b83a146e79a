/*
 * Pairs an input position with a message that is built only when it is called.
 */
package app.flow

class ParseError(val position: Int, val message: () -> String)

/*
 * Consumes one sign character at index i: '-' or '+' reports the sign through onSign and returns i
 * + 1, and any other character returns a ParseError.
 */
package app.flow

class CharParser<Output>(
    val onSign: SignSetter,
    whatThisExpects: String,
) : Responder<Output> {

    val expectation: String = whatThisExpects

    override fun handle(storage: SelfProvider<Output>, s: String, i: Int): Any? {
        // At or past the end of input, i is returned unchanged and nothing is consumed.
        if (i >= s.length) return i

        when (s[i]) {
            '-' -> onSign.invoke(storage, true)
            '+' -> onSign.invoke(storage, false)

            else -> {
                @Suppress("UNCHECKED_CAST")
                return ParseError(i, ExpectedCharError(this as CharParser<Any?>, s[i]))
            }
        }
        return i + 1
    }

    override fun toString(): String = expectation
}

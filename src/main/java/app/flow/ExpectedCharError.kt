package app.flow

/**
 * Message for errors coming from [CharParser].
 */
class ExpectedCharError(val expected: CharParser<Any?>, val actual: Char) : () -> Any {

    /**
     * The message text is built on each call, not when the error is created.
     */
    override fun invoke(): Any = "Expected ${expected.expectation} but got $actual"
}

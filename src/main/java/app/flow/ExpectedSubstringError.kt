/*
 * Lazily builds a message naming the expected string and the input slice found at start.
 */
package app.flow

class ExpectedSubstringError(
    val expected: ColorUtils<Any?>,
    val input: String,
    val start: Int,
    val length: Int,
) : () -> Any {

    override fun invoke(): Any =
        "Expected ${expected.string} but got ${input.substring(start, start + length + 1)}"
}

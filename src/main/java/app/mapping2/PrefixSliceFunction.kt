/*
 * Returns the prefix, when it is non-null and the int is positive, followed by text from the int
 * up to offset plus the int, capped at source's length. For example, offset 3, int 2 and source
 * length 4 give text[2..3].
 */
package app.mapping2

private class PrefixSliceFunction(
    private val offset: Int,
    private val prefix: String?,
    private val text: String,
    private val source: String,
) : (Int) -> String {
    override fun invoke(intValue: Int): String {
        val head = if (prefix == null || intValue <= 0) "" else prefix
        val start = offset + intValue
        val safeStart = if (start > source.length) source.length else start
        val intRange = intValue until safeStart
        val slice = if (intRange.isEmpty()) "" else text.substring(intRange.first, intRange.last + 1)
        return head + slice
    }
}

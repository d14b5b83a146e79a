/*
 * Pairs a span tag with the transformation applied to it.
 */
package annotation

data class StringAnnotation(
    val tag: String,
    val transformation: StringTransformation
)

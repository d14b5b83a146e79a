/*
 * Wraps a numeric font weight that must lie in 1..1000. Instances are ordered, compared and hashed
 * by that number alone, and common weights are provided as named constants.
 */
package text.font

import util.Log2

class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        // Both bounds are inclusive: 1 and 1000 pass, while 0 or 1001 reach failPrecondition.
        if (weight !in 1..1000) {
            Log2.failPrecondition("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override operator fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    /**
     * Using the weight itself as the hash keeps it consistent with equals, which compares only
     * weight.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        val W500 = FontWeight(500)

        val W600 = FontWeight(600)

        val Normal = FontWeight(400)

        val Bold = FontWeight(700)

        /**
         * Medium and SemiBold are the same instances as W500 and W600, not new objects.
         */
        val Medium = W500

        val SemiBold = W600

        val ExtraBold = FontWeight(800)

        val Light = FontWeight(300)

        /**
         * Ascending order, 100 to 900 in steps of 100.
         */
        val AllWeights: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            ExtraBold,
            FontWeight(900)
        )
    }
}

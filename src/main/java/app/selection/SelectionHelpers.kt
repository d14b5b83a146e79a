/*
 * Holds selection geometry helpers that work on 64-bit packed points, with the x float's raw bits
 * in the upper 32 bits and y in the lower. containsOffset tests a point against a rect.
 * findAnchorOffset turns a selection anchor into a handle position in container coordinates, or
 * returns the unspecified (NaN, NaN) value whenever a lookup fails. transformBounds maps a
 * layout's rect corner by corner through its coordinates.
 */
package app.selection

class SelectionHelpers {
    companion object {
        @JvmField
        val DefaultBounds: t0.d_2 = t0.d_2(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )

        @JvmStatic
        fun containsOffset(rect: t0.d_2, offset: Long): Boolean {
            val x = Float.fromBits((offset shr 32).toInt())
            if (rect.a <= x && x <= rect.c) {
                val y = Float.fromBits((offset and 0xffffffffL).toInt())
                if (rect.b <= y && y <= rect.d) {
                    return true
                }
            }

            return false
        }

        /**
         * Returns the position of the given anchor in the container's coordinates, following the
         * current drag position horizontally, or the packed unspecified offset when it can't be found.
         */
        @JvmStatic
        fun findAnchorOffset(container: SelectionManager, position: Long, anchor: Selection.AnchorInfo): Long {
            // Each nested check falls through to the unspecified result: a missing raw offset,
            // coordinates or text, or an anchor offset past the last visible offset.
            val rawOffset = container.getRawOffset(anchor)
            if (rawOffset != null) {
                val layoutCoordinates = container.layoutCoordinates
                if (layoutCoordinates != null) {
                    val text = rawOffset.getText()
                    if (text != null) {
                        val length = rawOffset.getLastVisibleOffset()
                        val offset = anchor.offset
                        if (offset <= length) {
                            val startOffset = container.cachedLastTextValue.value as t0.c_2?
                            val dragX = Float.fromBits((text.B(layoutCoordinates, startOffset!!.a) shr 32).toInt())
                            val findTransposedXOfCharacter = rawOffset.findTransposedXOfCharacter(offset)
                            val findTextLineBottom: Float
                            // If W0.J_2.b holds for the packed range, x comes from
                            // getBoundingBox(offset). Otherwise dragX is clamped between the edges
                            // of the range start and of the range end minus one. Example: edges 40
                            // and 20 clamp dragX 55 to 40 and leave 30 unchanged.
                            if (W0.J_2.b(findTransposedXOfCharacter)) {
                                findTextLineBottom = rawOffset.getBoundingBox(offset)
                            } else {
                                val boundingBox = rawOffset.getBoundingBox((findTransposedXOfCharacter shr 32).toInt())
                                val boundingBox2 =
                                    rawOffset.getBoundingBoxRight((findTransposedXOfCharacter and 0xffffffffL).toInt() - 1)

                                findTextLineBottom = dragX.coerceIn(
                                    Math.min(boundingBox, boundingBox2),
                                    Math.max(boundingBox, boundingBox2)
                                )
                            }

                            // -1.0f marks a failed lookup. Otherwise the position passes when
                            // o1.l_2.b(position, 0L) holds, or when dragX lies within half of
                            // position's upper 32-bit integer. Example: an upper half of 101 gives
                            // a limit of 50 by integer division, so a gap of 30 passes and a gap
                            // of 70 fails.
                            if (findTextLineBottom != -1.0f &&
                                (o1.l_2.b(position, 0L) ||
                                    !(Math.abs(dragX - findTextLineBottom) > (position shr 32).toInt() / 2))
                            ) {
                                val bottom = rawOffset.getBottom(offset)
                                if (bottom != -1.0f) {
                                    return layoutCoordinates.B(
                                        text,
                                        (findTextLineBottom.toRawBits().toLong() shl 32) or
                                            (bottom.toRawBits().toLong() and 0xffffffffL)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Packed unspecified offset (NaN, NaN)
            return 9205357640488583168L
        }

        @JvmStatic
        fun transformBounds(layoutCoordinates: J0.t_2): t0.d_2 {
            // Each corner of jb.b_2.f's rect is packed and passed through K separately. No min or
            // max is applied afterwards, so a mapping that flips axes can return left > right.
            val rectWithSize = jb.b_2.f(layoutCoordinates)
            val transformFrom = layoutCoordinates.K(
                (rectWithSize.a.toRawBits().toLong() shl 32) or (rectWithSize.b.toRawBits().toLong() and 0xffffffffL)
            )
            val transformFrom2 = layoutCoordinates.K(
                (rectWithSize.c.toRawBits().toLong() shl 32) or (rectWithSize.d.toRawBits().toLong() and 0xffffffffL)
            )
            return t0.d_2(
                Float.fromBits((transformFrom shr 32).toInt()),
                Float.fromBits((transformFrom and 0xffffffffL).toInt()),
                Float.fromBits((transformFrom2 shr 32).toInt()),
                Float.fromBits((transformFrom2 and 0xffffffffL).toInt())
            )
        }
    }
}

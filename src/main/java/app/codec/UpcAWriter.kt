/*
 * Encodes UPC-A by putting a 0 in front and passing the result to an EAN-13 writer, and also
 * serves as a property reader and keyframe source over the same delegate. Each method casts
 * delegate to what it needs: Ean13Writer for encode, an ArrayList of keyframes for the animation
 * methods, and BoundValue for getValue.
 */
package app.codec

import app.animation.value.AnimatableValue
import animations.InterpolatedKeyframeAnimation
import animations.KeyframeAnimation
import animations.StaticKeyframeAnimation
import barcode.BarcodeFormat
import barcode.EncodeHintType
import barcode.Writer
import bindings.BoundValue
import delegates.PropertyReader
import keyframes.Keyframe
import matrix.BitMatrix
import typeref.PropertyRef
import java.util.ArrayList
import java.util.EnumMap

class UpcAWriter(
    val delegate: Any
) : Writer, PropertyReader, AnimatableValue {
    constructor() : this(Ean13Writer())

    override fun getValue(property: PropertyRef, thisRef: Any): Any {
        return delegate as BoundValue
    }

    override fun isStatic(): Boolean {
        val keyframes = delegate as ArrayList<*>
        // An empty list gives false without indexing, because size is checked first.
        return keyframes.size == 1 && (keyframes[0] as Keyframe).isStatic()
    }

    override fun createAnimation(): KeyframeAnimation {
        val keyframes = delegate as ArrayList<*>
        // Only the first keyframe decides the animation type, and an empty list throws
        // IndexOutOfBoundsException here.
        if ((keyframes[0] as Keyframe).isStatic()) {
            return StaticKeyframeAnimation(keyframes)
        }
        return InterpolatedKeyframeAnimation(keyframes)
    }

    override fun getKeyframes(): List<*> {
        return delegate as ArrayList<*>
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<EncodeHintType, *>
    ): BitMatrix {
        // The format is compared by identity. Example: contents 12345678901 become 012345678901,
        // which is encoded as EAN-13.
        if (format !== BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        } else {
            return (delegate as Ean13Writer).encode("0$contents", BarcodeFormat.EAN_13, hints)
        }
    }
}

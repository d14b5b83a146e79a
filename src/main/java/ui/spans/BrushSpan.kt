/*
 * Text span that applies an alpha and a shader that brush creates for the current size.
 * shaderState derives from sizeState, so the shader is rebuilt only after the size changes.
 */
package ui.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.habit.migration.SpanUtils
import geometry.SizeValue
import shading.ShaderFactory

class BrushSpan(val brush: ShaderFactory, val alpha: Float) : CharacterStyle(),
    UpdateAppearance {

    // 9205357640488583168 packs two NaN dimensions, i.e. an unspecified size
    val sizeState = mutableStateOf(SizeValue(9205357640488583168L))
    val shaderState = derivedStateOf {
        // The shader stays null until sizeState holds a size that is both specified and non-empty.
        if (sizeState.value.packedValue != 9205357640488583168L && !sizeState.value.isEmpty()) {
            brush.createShader(sizeState.value)
        } else {
            null
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        SpanUtils.applyAlpha(paint, alpha)
        // A null shader here clears any shader already on the paint.
        paint.shader = shaderState.value
    }
}

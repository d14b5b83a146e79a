/*
 * Builds a typeface for one request, choosing the creation path by family kind through the
 * resolver's platform typefaces, and wraps it in an immutable result.
 */
package text.font

import android.graphics.Typeface

class TypefaceResultLoader(
    val resolver: PrivacySettingsRecomposeBlock,
    val request: TypefaceRequest,
) : Function1<Any, Any> {
    override fun invoke(l: Any): Any {
        val fontFamily = request.fontFamily
        // Font list families cannot be resolved by this loader
        if (fontFamily is FontListFontFamily) {
            throw NullPointerException()
        }
        val typefaces = resolver.platformAdapter.typefaces
        // Null and default families go through createDefault, and generic families through
        // createNamed. Loaded families and every other kind throw, so only these two paths return.
        val resultTypeface: Typeface = when (fontFamily) {
            null, is DefaultFontFamily -> typefaces.createDefault(request.fontWeight, request.fontStyle)
            is GenericFontFamily -> typefaces.createNamed(fontFamily, request.fontWeight, request.fontStyle)
            is LoadedFontFamily -> throw NullPointerException(
                "null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface"
            )
            else -> error("Could not load font")
        }
        return TypefaceResult.Immutable(resultTypeface, true)
    }
}

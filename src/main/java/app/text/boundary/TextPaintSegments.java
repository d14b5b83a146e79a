package app.text.boundary;

import app.codec.BarcodeWriterBase;

import android.text.TextPaint;

import compat.graphics.ColorCompat;
import compat.graphics.TextAndDrawCompat;

/**
 * Boundary source whose steps are cursor moves measured with the given paint, so the spacing
 * depends on that paint.
 */
public final class TextPaintSegments extends BarcodeWriterBase {
    public final TextPaint paint;
    public final CharSequence text;

    public TextPaintSegments(CharSequence charSequence, TextPaint textPaint) {
        super(0);
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override // app.codec.BarcodeWriterBase
    public final int nextBoundary(int offset) {
        CharSequence text = this.text;
        // The full text length is passed as the range end, so the search always covers the whole
        // text.
        return ColorCompat.nextCursor(this.paint, text, text.length(), offset);
    }

    @Override // app.codec.BarcodeWriterBase
    public final int previousBoundary(int offset) {
        CharSequence text = this.text;
        return TextAndDrawCompat.previousCursor(this.paint, text, text.length(), offset);
    }
}

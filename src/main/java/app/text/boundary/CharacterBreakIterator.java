package app.text.boundary;

import app.codec.BarcodeWriterBase;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends BarcodeWriterBase {
    public final BreakIterator iterator;

    /**
     * The text is copied to a String once here, so later edits to a mutable source are not seen.
     */
    public CharacterBreakIterator(CharSequence charSequence) {
        super(0);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override // app.codec.BarcodeWriterBase
    public final int nextBoundary(int offset) {
        // At either end of the text, following and preceding return BreakIterator.DONE (-1).
        return this.iterator.following(offset);
    }

    @Override // app.codec.BarcodeWriterBase
    public final int previousBoundary(int offset) {
        return this.iterator.preceding(offset);
    }
}

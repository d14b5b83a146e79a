/*
 * Measures the horizontal extent of the laid-out line that holds a text offset. measureCharWidth
 * maps the offset to a line and clamps it to the last visible line. It then finds the paragraph
 * holding that line and returns the line's right edge minus its left edge from that paragraph's
 * metrics.
 */
package app.editor;

import app.text.measure.LineMetrics;

import ui.text.Paragraph;
import ui.text.ParagraphEntry;
import ui.text.ParagraphSearch;
import ui.text.TextFieldValueState;
import ui.text.TextLayout;

import java.util.ArrayList;

public final class TextLayoutUtils {

    public static final float measureCharWidth(TextFieldValueState state, int offset) {
        int lineForOffset;
        int lastLine;
        // Negative offsets and empty text yield 0.
        if (offset < 0 || state.input.text.value.length() == 0) {
            return 0.0f;
        }
        TextLayout textLayoutResult = state.layout;
        int line = lineForOffset = textLayoutResult.getLineForOffset(offset);
        if (lineForOffset >= (lastLine = Math.min(textLayoutResult.maxLines - 1, textLayoutResult.lineCount - 1))) {
            line = lastLine;
        }
        // An offset past the clamped line's end, such as text beyond maxLines, yields 0.
        if (offset > textLayoutResult.getLineEnd(line, false)) {
            return 0.0f;
        }
        textLayoutResult.checkLineIndex(line);
        ArrayList lineList = textLayoutResult.paragraphs;
        ParagraphEntry entry = (ParagraphEntry) lineList.get(ParagraphSearch.findParagraphByLine(line, lineList));
        Paragraph paragraph = entry.paragraph;
        // Paragraph metrics count lines from the paragraph's first line.
        int lineInParagraph = line - entry.startLine;
        LineMetrics metric = paragraph.metrics;
        float right = metric.getLineRight(lineInParagraph);
        float left = metric.getLineLeft(lineInParagraph);
        return right - left;
    }
}

/*
 * Draws a segment's title as a single Text composable, or skips drawing when the composer allows
 * it.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function2;

import text.TextBasic;

import androidx.compose.runtime.Composer;

import segments.SegmentModel;

public final class SegmentTitleLambda implements Function2 {
    public final SegmentModel.Segment $segment;

    public SegmentTitleLambda(SegmentModel.Segment segment) {
        this.$segment = segment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // When the low two bits of the changed argument equal 2 and the composer reports it can
        // skip, the group is skipped and no text is emitted. Otherwise the text is drawn.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SegmentModel.Segment segment = this.$segment;
            // Joins name and description with " - ", so a segment named "A" with description "B"
            // shows "A - B".
            TextBasic.Text(segment.name + " - " + segment.description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}

package app.text.boundary;

import app.challenge.completion.ViewBindingProperty;

import android.text.SegmentFinder;

/**
 * Adapts the wrapped object to the platform SegmentFinder type; every query is forwarded
 * unchanged, so offsets and results follow the wrapped object's rules.
 */
public final class SegmentBoundaryFinder extends SegmentFinder {
    public final ViewBindingProperty finder;

    public SegmentBoundaryFinder(ViewBindingProperty viewBindingProperty) {
        this.finder = viewBindingProperty;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int i10) {
        return this.finder.nextEndBoundary(i10);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int i10) {
        return this.finder.nextStartBoundary(i10);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int i10) {
        return this.finder.previousEndBoundary(i10);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int i10) {
        return this.finder.previousStartBoundary(i10);
    }
}

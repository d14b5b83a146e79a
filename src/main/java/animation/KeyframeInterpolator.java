/*
 * Turns animation progress into a piecewise-linear curve through sample values at equal input
 * spacing; the constructor fixes the samples and their spacing, and getInterpolation finds the
 * segment holding the input and blends its two end samples.
 */
package animation;

import common.ConstantPool;

import android.view.animation.Interpolator;

/**
 * Piecewise-linear {@link Interpolator} over equal-width segments.
 */
public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] values;
    public final float stepSize;

    public KeyframeInterpolator(final float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }

        // With 5 values and input 0.6, the index is (int)(4*0.6)=2, the segment starts at 0.5 and
        // local progress is 0.4; the min keeps index+1 inside the array.
        final int segmentIndex = Math.min((int) ((values.length - 1) * input), values.length - 2);
        final float segStart = segmentIndex * stepSize;
        final float localProgress = (input - segStart) / stepSize;

        return ConstantPool.lerp(values[segmentIndex + 1], values[segmentIndex],
                localProgress, values[segmentIndex]);
    }
}

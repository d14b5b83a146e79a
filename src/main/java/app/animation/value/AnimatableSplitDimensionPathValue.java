/*
 * Builds a PointF animation from two separate one-axis animatables, one for x and one for y, by
 * wrapping their two animations in a SplitDimensionPathAnimation.
 */
package app.animation.value;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionPathAnimation;

import values.Keyframe;

import android.graphics.PointF;

import java.util.List;

public final class AnimatableSplitDimensionPathValue
  implements AnimatableValue<PointF, PointF>
{
  public final ShapeDataAnimatable xAnimatable;
  public final ShapeDataAnimatable yAnimatable;
  
  public AnimatableSplitDimensionPathValue(ShapeDataAnimatable paramAnimatableFloatValue, ShapeDataAnimatable paramAnimatableFloatValue2)
  {
    xAnimatable = paramAnimatableFloatValue;
    yAnimatable = paramAnimatableFloatValue2;
  }
  
  @Override
  public final KeyframeAnimation<PointF, PointF> createAnimation()
  {
    // Each call asks both axes for new animations, so callers never share the x and y animations.
    return new SplitDimensionPathAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }
  
  @Override
  public final List<Keyframe<PointF>> getKeyframes()
  {
    // A point split across two axes has no single keyframe list, so callers must use
    // createAnimation instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }
  
  @Override
  public final boolean isStatic()
  {
    // The point is static only when both axes are static; one animated axis makes the whole value
    // animated.
    return (xAnimatable.isStatic()) && (yAnimatable.isStatic());
  }
}

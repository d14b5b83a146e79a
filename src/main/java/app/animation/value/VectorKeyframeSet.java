/*
 * Groups three integer keyframe animatables for the x, y and z axes with one TransformKeyframe for
 * rotation. All four are final and assigned in constructor order; no method here reads or combines
 * them.
 */
package app.animation.value;

import content.TransformKeyframe;

public final class VectorKeyframeSet
{
  public final IntegerKeyframeAnimatable xKeyframes;
  public final IntegerKeyframeAnimatable yKeyframes;
  public final IntegerKeyframeAnimatable zKeyframes;
  public final TransformKeyframe rotation;
  
  public VectorKeyframeSet(IntegerKeyframeAnimatable paramIntegerKeyframeAnimatable, IntegerKeyframeAnimatable paramIntegerKeyframeAnimatable2, IntegerKeyframeAnimatable paramIntegerKeyframeAnimatable3, TransformKeyframe paramTransformKeyframe)
  {
    xKeyframes = paramIntegerKeyframeAnimatable;
    yKeyframes = paramIntegerKeyframeAnimatable2;
    zKeyframes = paramIntegerKeyframeAnimatable3;
    rotation = paramTransformKeyframe;
  }
}

/*
 * Groups five animatables that are set once at construction: two integer-list position axes, two
 * float-style scale axes and one integer keyframe opacity. The constructor takes them in the same
 * order as the fields are declared.
 */
package app.animation.value;

public final class SplitPathKeyframes
{
  public final IntegerListAnimatable positionX;
  public final IntegerListAnimatable positionY;
  public final ShapeDataAnimatable scaleX;
  public final ShapeDataAnimatable scaleY;
  public final IntegerKeyframeAnimatable opacity;
  
  public SplitPathKeyframes(IntegerListAnimatable paramNumericValueAnimation, IntegerListAnimatable paramNumericValueAnimation2, ShapeDataAnimatable paramAnimatableFloatValue, ShapeDataAnimatable paramAnimatableFloatValue2, IntegerKeyframeAnimatable paramIntegerKeyframeAnimatable)
  {
    positionX = paramNumericValueAnimation;
    positionY = paramNumericValueAnimation2;
    scaleX = paramAnimatableFloatValue;
    scaleY = paramAnimatableFloatValue2;
    opacity = paramIntegerKeyframeAnimatable;
  }
}

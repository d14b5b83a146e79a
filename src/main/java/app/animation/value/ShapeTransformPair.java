/*
 * Immutable pairing of a SplitPathKeyframes group with a VectorKeyframeSet; both are fixed at
 * construction.
 */
package app.animation.value;

public final class ShapeTransformPair
{
  public final SplitPathKeyframes path;
  public final VectorKeyframeSet transform;
  
  public ShapeTransformPair(SplitPathKeyframes paramSplitPathKeyframes, VectorKeyframeSet paramVectorKeyframeSet)
  {
    path = paramSplitPathKeyframes;
    transform = paramVectorKeyframeSet;
  }
}

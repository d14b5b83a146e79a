/*
 * Keeps a keyframe list in the inherited value field and, on each createAnimation call, converts
 * it into a PointFKeyframeAnimation that yields PointF positions.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.KeyframeAnimation;
import keyframe.PointFKeyframeAnimation;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframeAnimatable
  extends KeyValueEntry
{
  public PointFKeyframeAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation<PointF, PointF> createAnimation()
  {
    return new PointFKeyframeAnimation((List)value);
  }
}

/*
 * Holds keyframes of shape paths and, each time createAnimation runs, creates a ShapePathAnimation
 * over them that produces ShapePath values.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import content.ShapePath;

import keyframe.KeyframeAnimation;
import keyframe.ShapePathAnimation;

import java.util.List;

public final class ShapePathAnimatable
  extends KeyValueEntry
{
  public ShapePathAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation<ShapePath, ShapePath> createAnimation()
  {
    return new ShapePathAnimation((List)value);
  }
}

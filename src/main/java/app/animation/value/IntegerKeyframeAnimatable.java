/*
 * Holds a keyframe list through KeyValueEntry; createAnimation wraps that stored list in a new
 * IntegerKeyframeAnimation that yields Integer values.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.IntegerKeyframeAnimation;
import keyframe.KeyframeAnimation;

import java.util.List;

public final class IntegerKeyframeAnimatable
  extends KeyValueEntry
{
  public IntegerKeyframeAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation<Integer, Integer> createAnimation()
  {
    return new IntegerKeyframeAnimation((List)value);
  }
}

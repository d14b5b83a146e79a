/*
 * Stores a keyframe list through KeyValueEntry and builds a new IntegerListAnimation over it each
 * time createAnimation is called.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.IntegerListAnimation;
import keyframe.KeyframeAnimation;

import java.util.List;

public final class IntegerListAnimatable
  extends KeyValueEntry
{
  public IntegerListAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation<Integer, Integer> createAnimation()
  {
    return new IntegerListAnimation((List)value);
  }
}

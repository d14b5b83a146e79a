/*
 * Wraps a keyframe list and passes it, cast but untyped, to a new RawKeyframeAnimation whenever an
 * animation is requested.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.KeyframeAnimation;
import keyframe.RawKeyframeAnimation;

import java.util.List;

public final class RawKeyframeAnimatable
  extends KeyValueEntry
{
  public RawKeyframeAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation createAnimation()
  {
    return new RawKeyframeAnimation((List)value);
  }
}

/*
 * Keeps a keyframe list in the value field inherited from KeyValueEntry and turns it into a new
 * ColorKeyframeAnimation on request.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.ColorKeyframeAnimation;
import keyframe.KeyframeAnimation;

import java.util.List;

public final class ColorKeyframeAnimatable
  extends KeyValueEntry
{
  public ColorKeyframeAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation createAnimation()
  {
    return new ColorKeyframeAnimation((List)value);
  }
}

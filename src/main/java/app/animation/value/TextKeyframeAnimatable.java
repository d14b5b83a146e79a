/*
 * Holds keyframes of TextFrame values and builds a new TextKeyframeAnimation over that list on
 * every createAnimation call, so each caller gets its own animation.
 */
package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.KeyframeAnimation;
import keyframe.TextKeyframeAnimation;

import values.TextFrame;

import java.util.List;

public final class TextKeyframeAnimatable
  extends KeyValueEntry
{
  public TextKeyframeAnimatable(List paramList)
  {
    super(paramList);
  }
  
  @Override
  public final KeyframeAnimation<TextFrame, TextFrame> createAnimation()
  {
    return new TextKeyframeAnimation((List)value);
  }
}

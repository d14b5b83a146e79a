/*
 * Contract for a value that lists its keyframes, says whether it is static, and builds a keyframe
 * animation.
 */
package app.animation.value;

import keyframe.KeyframeAnimation;

import values.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A>
{
  KeyframeAnimation<K, A> createAnimation();
  
  List<Keyframe<K>> getKeyframes();
  
  boolean isStatic();
}

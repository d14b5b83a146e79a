/*
 * Bundles a UpcAWriter and nine animatable values into one ContentSpec: a PointF position, a text
 * keyframe animatable, an integer keyframe animatable and six float-style ShapeDataAnimatable
 * slots. Every field except initialized is final and fixed by the constructor.
 */
package app.animation.value;

import app.codec.UpcAWriter;

import app.support2.Content;

import callbacks.ThemeComposition;

import callbacks.ThemeValues;

import content.ContentSpec;

import layer.ContentLayer;

import android.graphics.PointF;

public final class AnimatableContent
  implements ContentSpec
{
  public final UpcAWriter contents;
  /**
   * Set to false in the constructor; no code in this class changes it afterwards.
   */
  public boolean initialized;
  public final ShapeDataAnimatable anchor;
  public final ShapeDataAnimatable opacityAnimatable;
  public final AnimatableValue<PointF, PointF> position;
  public final TextKeyframeAnimatable rotation;
  public final ShapeDataAnimatable rotationAnimatable;
  public final IntegerKeyframeAnimatable scale;
  public final ShapeDataAnimatable skew;
  public final ShapeDataAnimatable skewAngle;
  
  public AnimatableContent()
  {
    // Every slot is null in this form, so code reading its fields must check for null first.
    this(null, null, null, null, null, null, null, null, null);
  }
  
  /**
   * Parameter order is not field order: the third parameter fills rotation, the fourth anchor, the
   * fifth scale, and the last four float slots go to skew, skewAngle, opacityAnimatable and
   * rotationAnimatable in that order.
   */
  public AnimatableContent(UpcAWriter paramContent, AnimatableValue<PointF, PointF> paramAnimatableValue, TextKeyframeAnimatable paramAnimatableTextFrame, ShapeDataAnimatable paramAnimatableFloatValue, IntegerKeyframeAnimatable paramAnimatableIntegerValue, ShapeDataAnimatable paramAnimatableFloatValue2, ShapeDataAnimatable paramAnimatableFloatValue3, ShapeDataAnimatable paramAnimatableFloatValue4, ShapeDataAnimatable paramAnimatableFloatValue5)
  {
    initialized = false;
    contents = paramContent;
    position = paramAnimatableValue;
    rotation = paramAnimatableTextFrame;
    anchor = paramAnimatableFloatValue;
    scale = paramAnimatableIntegerValue;
    skew = paramAnimatableFloatValue2;
    skewAngle = paramAnimatableFloatValue3;
    opacityAnimatable = paramAnimatableFloatValue4;
    rotationAnimatable = paramAnimatableFloatValue5;
  }
  
  /**
   * Returns null whatever drawable, composition or layer is passed, so this spec yields no
   * Content.
   */
  @Override
  public final Content createContent(ThemeValues paramLottieDrawable, ThemeComposition paramBaseLayer, ContentLayer paramTransform)
  {
    return null;
  }
}

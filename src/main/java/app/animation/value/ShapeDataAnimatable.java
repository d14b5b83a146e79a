package app.animation.value;

import input.pointer.KeyValueEntry;

import keyframe.ShapeDataAnimation;

import java.util.List;

/**
 * Keyframe holder for shape data. Only the list constructor can build an instance.
 */
public final class ShapeDataAnimatable
  extends KeyValueEntry
{
  public ShapeDataAnimatable()
  {
    this(unavailableList());
  }
  
  public ShapeDataAnimatable(List paramList)
  {
    super(paramList);
  }
  
  /**
   * Returns the concrete ShapeDataAnimation type, so callers need no cast.
   */
  @Override
  public final ShapeDataAnimation createAnimation()
  {
    return new ShapeDataAnimation((List)value);
  }
  
  // The no-argument constructor is not supported: it always fails with a NullPointerException.
  private static List unavailableList()
  {
    throw null;
  }
}

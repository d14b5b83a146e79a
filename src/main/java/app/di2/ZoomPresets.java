package app.di2;

import module.KoinModuleBuilder;

import app.di.DiModuleFunction;

public final class ZoomPresets
{
  public static final KoinModuleBuilder ZOOM_PRESET;
  
  /**
   * Runs once, at class initialization. The field is set only after the block has filled the
   * builder.
   */
  static
  {
    DiModuleFunction localDiModuleFunction = new DiModuleFunction(3);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localDiModuleFunction.invoke(localObject);
    ZOOM_PRESET = localObject;
  }
}

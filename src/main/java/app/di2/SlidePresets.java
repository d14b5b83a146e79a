package app.di2;

import module.KoinModuleBuilder;

import app.di.ModuleAndMapFunction;

public final class SlidePresets
{
  public static final KoinModuleBuilder SLIDE_PRESET;
  
  /**
   * Runs once, at class initialization. The field is set only after the block has filled the
   * builder.
   */
  static
  {
    ModuleAndMapFunction localModuleAndMapFunction = new ModuleAndMapFunction(2);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localModuleAndMapFunction.invoke(localObject);
    SLIDE_PRESET = localObject;
  }
}

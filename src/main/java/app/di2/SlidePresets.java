/*
 * Fills a new Koin Module with ModuleAndMapFunction(2) once, when the class loads, and keeps it in
 * SLIDE_PRESET.
 */
package app.di2;

import org.koin.core.module.Module;

import app.di.ModuleAndMapFunction;

public final class SlidePresets
{
  public static final Module SLIDE_PRESET;
  
  static
  {
    ModuleAndMapFunction localModuleAndMapFunction = new ModuleAndMapFunction(2);
    Module localObject = new Module();
    localModuleAndMapFunction.invoke(localObject);
    SLIDE_PRESET = localObject;
  }
}

/*
 * When the class loads, runs DiModuleFunction(3) on a fresh Koin Module and publishes the result
 * as the constant ZOOM_PRESET.
 */
package app.di2;

import org.koin.core.module.Module;

import app.di.DiModuleFunction;

public final class ZoomPresets
{
  public static final Module ZOOM_PRESET;
  
  static
  {
    DiModuleFunction localDiModuleFunction = new DiModuleFunction(3);
    Module localObject = new Module();
    localDiModuleFunction.invoke(localObject);
    ZOOM_PRESET = localObject;
  }
}

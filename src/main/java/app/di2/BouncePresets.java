/*
 * Builds one Koin Module when the class loads by running SwitchInvoker with argument 3 on a fresh
 * Module, then publishes it as BOUNCE_PRESET.
 */
package app.di2;

import org.koin.core.module.Module;

import app.dispatch.SwitchInvoker;

public final class BouncePresets
{
  public static final Module BOUNCE_PRESET;
  
  static
  {
    SwitchInvoker localSwitchInvoker = new SwitchInvoker(3);
    Module localObject = new Module();
    localSwitchInvoker.invoke(localObject);
    BOUNCE_PRESET = localObject;
  }
}

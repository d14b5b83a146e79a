package app.di2;

import module.KoinModuleBuilder;

import app.dispatch.SwitchInvoker;

public final class BouncePresets
{
  public static final KoinModuleBuilder BOUNCE_PRESET;
  
  /**
   * Runs once, at class initialization. The field is set only after the block has filled the
   * builder.
   */
  static
  {
    SwitchInvoker localSwitchInvoker = new SwitchInvoker(3);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localSwitchInvoker.invoke(localObject);
    BOUNCE_PRESET = localObject;
  }
}

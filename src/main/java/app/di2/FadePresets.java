package app.di2;

import module.KoinModuleBuilder;

import app.providerinstaller.KoinModuleLambda;

public final class FadePresets
{
  public static final KoinModuleBuilder FADE_PRESET;
  
  /**
   * Runs once, at class initialization. The field is set only after the block has filled the
   * builder.
   */
  static
  {
    KoinModuleLambda localKoinModuleLambda = new KoinModuleLambda(1);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localKoinModuleLambda.invoke(localObject);
    FADE_PRESET = localObject;
  }
}

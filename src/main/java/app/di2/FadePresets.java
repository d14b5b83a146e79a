/*
 * Fills a single Koin Module through KoinModuleLambda(1) when the class loads and stores it in
 * FADE_PRESET.
 */
package app.di2;

import org.koin.core.module.Module;

import app.providerinstaller.KoinModuleLambda;

public final class FadePresets
{
  public static final Module FADE_PRESET;
  
  static
  {
    KoinModuleLambda localKoinModuleLambda = new KoinModuleLambda(1);
    Module localObject = new Module();
    localKoinModuleLambda.invoke(localObject);
    FADE_PRESET = localObject;
  }
}

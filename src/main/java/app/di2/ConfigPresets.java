package app.di2;

import module.KoinModuleBuilder;

import app.functions.HabitStatusLambda;

import app.functions.HabitWorkerLambda;

import app.util5.AppUtils;

public final class ConfigPresets
{
  public static final KoinModuleBuilder CONFIG_PRESET;
  
  static
  {
    HabitStatusLambda localHabitStatusLambda = new HabitStatusLambda(2);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localHabitStatusLambda.invoke(localObject);
    CONFIG_PRESET = localObject;
    // The return value is discarded, so this call is made only for its effect, once per class
    // initialization.
    AppUtils.buildWith(new HabitWorkerLambda(2));
  }
}

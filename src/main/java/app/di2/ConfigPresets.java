/*
 * When the class loads, fills a new Module through HabitStatusLambda(2) and exposes it as
 * CONFIG_PRESET, then runs HabitWorkerLambda(2) on a separate Module that is not stored.
 */
package app.di2;

import org.koin.core.module.Module;

import app.functions.HabitStatusLambda;

import app.functions.HabitWorkerLambda;

public final class ConfigPresets
{
  public static final Module CONFIG_PRESET;
  
  static
  {
    HabitStatusLambda localHabitStatusLambda = new HabitStatusLambda(2);
    Module localObject = new Module();
    localHabitStatusLambda.invoke(localObject);
    CONFIG_PRESET = localObject;
    new HabitWorkerLambda(2).invoke(new Module());
  }
}

/*
 * Creates CURVE_PRESET once, in the static initializer, by letting HabitWorkerLambda with argument
 * 3 populate a new Koin Module.
 */
package app.di2;

import org.koin.core.module.Module;

import app.functions.HabitWorkerLambda;

public final class CurvePresets
{
  public static final Module CURVE_PRESET;
  
  static
  {
    HabitWorkerLambda localHabitWorkerLambda = new HabitWorkerLambda(3);
    Module localObject = new Module();
    localHabitWorkerLambda.invoke(localObject);
    CURVE_PRESET = localObject;
  }
}

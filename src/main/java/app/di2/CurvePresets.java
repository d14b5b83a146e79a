package app.di2;

import module.KoinModuleBuilder;

import app.functions.HabitWorkerLambda;

public final class CurvePresets
{
  public static final KoinModuleBuilder CURVE_PRESET;
  
  /**
   * Runs once, at class initialization. The field is set only after the block has filled the
   * builder.
   */
  static
  {
    HabitWorkerLambda localHabitWorkerLambda = new HabitWorkerLambda(3);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localHabitWorkerLambda.invoke(localObject);
    CURVE_PRESET = localObject;
  }
}

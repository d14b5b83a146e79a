/*
 * Builds four Koin Modules in the static initializer, each by handing a fresh Module to a
 * different definition function: DatabaseModuleDefinitions(0) for EASE_IN, DataModuleFunction(2)
 * for EASE_OUT, HabitModuleLambda(2) for EASE_IN_OUT and AppModuleBlock(1) for LINEAR. The fields
 * are final, so each is assigned exactly once per class load.
 */
package app.di2;

import org.koin.core.module.Module;

import app.di.DataModuleFunction;

import app.functions.HabitModuleLambda;

import app.codec4.AppModuleBlock;

public final class PresetRegistry
{
  public static final Module EASE_IN;
  public static final Module EASE_IN_OUT;
  public static final Module EASE_OUT;
  public static final Module LINEAR;

  static
  {
    DatabaseModuleDefinitions localDefinitions = new DatabaseModuleDefinitions(0);
    Module localObject = new Module();
    localDefinitions.invoke(localObject);
    EASE_IN = localObject;
    DataModuleFunction localDataModuleFunction = new DataModuleFunction(2);
    Module localObject2 = new Module();
    localDataModuleFunction.invoke(localObject2);
    EASE_OUT = localObject2;
    HabitModuleLambda localHabitModuleLambda = new HabitModuleLambda(2);
    Module localObject3 = new Module();
    localHabitModuleLambda.invoke(localObject3);
    EASE_IN_OUT = localObject3;
    AppModuleBlock localAppModuleBlock = new AppModuleBlock(1);
    Module localObject4 = new Module();
    localAppModuleBlock.invoke(localObject4);
    LINEAR = localObject4;
  }
}

package app.di2;

import module.KoinModuleBuilder;

import app.di.DataModuleFunction;

import app.functions.HabitModuleLambda;

import app.codec4.AppModuleBlock;

public final class PresetRegistry
{
  public static final KoinModuleBuilder EASE_IN;
  public static final KoinModuleBuilder EASE_IN_OUT;
  public static final KoinModuleBuilder EASE_OUT;
  public static final KoinModuleBuilder LINEAR;

  /**
   * Each builder is filled by its block before it is published to its field, so reads after class
   * initialization see a complete module. Blocks run in the order EASE_IN, EASE_OUT, EASE_IN_OUT,
   * LINEAR.
   */
  static
  {
    DatabaseModuleDefinitions localDefinitions = new DatabaseModuleDefinitions(0);
    KoinModuleBuilder localObject = new KoinModuleBuilder(0);
    localDefinitions.invoke(localObject);
    EASE_IN = localObject;
    DataModuleFunction localDataModuleFunction = new DataModuleFunction(2);
    KoinModuleBuilder localObject2 = new KoinModuleBuilder(0);
    localDataModuleFunction.invoke(localObject2);
    EASE_OUT = localObject2;
    HabitModuleLambda localHabitModuleLambda = new HabitModuleLambda(2);
    KoinModuleBuilder localObject3 = new KoinModuleBuilder(0);
    localHabitModuleLambda.invoke(localObject3);
    EASE_IN_OUT = localObject3;
    AppModuleBlock localAppModuleBlock = new AppModuleBlock(1);
    KoinModuleBuilder localObject4 = new KoinModuleBuilder(0);
    localAppModuleBlock.invoke(localObject4);
    LINEAR = localObject4;
  }
}

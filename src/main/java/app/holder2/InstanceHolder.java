package app.holder2;

import app.habit.schedule.DispatchFunction3;
import di.KoinModuleBuilder;

public final class InstanceHolder {
    public static final KoinModuleBuilder instance;

    static {
        // The builder is filled once, when this class loads, so every reader of instance sees the
        // same filled builder.
        DispatchFunction3 dispatchFunction = new DispatchFunction3(2);
        KoinModuleBuilder koinModuleBuilder = new KoinModuleBuilder(0);
        dispatchFunction.invoke(koinModuleBuilder);
        instance = koinModuleBuilder;
    }
}

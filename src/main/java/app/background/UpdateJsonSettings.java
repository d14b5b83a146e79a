package app.background;

import app.habit.schedule.MultiCaseFunction;

import modules.KoinModuleBuilder;

public final class UpdateJsonSettings {
    public static final KoinModuleBuilder serializer;

    static {
        MultiCaseFunction function = new MultiCaseFunction(4);
        KoinModuleBuilder builder = new KoinModuleBuilder(0);
        // The builder is configured before the static field publishes it, once at class load.
        function.invoke(builder);
        serializer = builder;
    }
}

/*
 * Builds one Koin Module at class load by letting a MultiCaseFunction made with 4 fill it, then
 * publishes it as serializer.
 */
package app.background;

import app.habit.schedule.MultiCaseFunction;

import org.koin.core.module.Module;

public final class UpdateJsonSettings {
    public static final Module serializer;

    static {
        MultiCaseFunction function = new MultiCaseFunction(4);
        Module builder = new Module();
        function.invoke(builder);
        serializer = builder;
    }
}

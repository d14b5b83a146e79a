/*
 * Builds one Koin Module when the class is first loaded and keeps it in a static field.
 */
package app.holder2;

import app.habit.schedule.DispatchFunction3;
import org.koin.core.module.Module;

public final class InstanceHolder {
    public static final Module instance;

    static {
        DispatchFunction3 dispatchFunction = new DispatchFunction3(2);
        Module koinModuleBuilder = new Module();
        // DispatchFunction3 with tag 2 fills the module before it is assigned to the field.
        dispatchFunction.invoke(koinModuleBuilder);
        instance = koinModuleBuilder;
    }
}

package app.data.query;

import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderTaskRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Split from DaoDispatchFunction: the default case of this R8-merged lambda group, which belongs to
 * another part, lines kept as they were. Left out of the build until that part comes in.
 */
public final class DaoDispatchFunctionOtherParts implements Function1 {

    public final Object owner;
    public final Object arg;
    public final int kind;

    public DaoDispatchFunctionOtherParts(int kind, Object obj1, Object obj2) {
        this.kind = kind;
        this.owner = obj1;
        this.arg = obj2;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
        // For any kind other than 0 to 2, arg0 is a Throwable that is never inspected. The
        // runnable is removed from handlerContext.c whatever the error was.
        default: {
            Throwable throwable = (Throwable) arg0;
            lh.b_2 handlerContext = (lh.b_2) this.owner;
            ReminderTaskRunnable runnable = (ReminderTaskRunnable) this.arg;
            handlerContext.c.removeCallbacks(runnable);

            return Unit.INSTANCE;
        }
        }
    }
}

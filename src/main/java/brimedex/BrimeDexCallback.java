/*
 * Function0 that bundles two actions picked by kind: kind 0 shows an OverlayHost, using arg as the
 * Context, and any other kind reads the value string of a ValueEntry and passes it to the
 * Function1 held in target. Both branches return Unit.
 */
package brimedex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import entries.ValueEntry;

import android.content.Context;

public final class BrimeDexCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BrimeDexCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // kind selects which of the bundled actions runs
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((OverlayHost) target).show((Context) arg);
                return Unit.INSTANCE;
            default:
                {
                    // The entry's value is read when invoke runs, not when the callback is built.
                    String path = ((ValueEntry) arg).value;
                    ((Function1) target).invoke((Object) path);
                    return Unit.INSTANCE;
                }
        }
    }
}

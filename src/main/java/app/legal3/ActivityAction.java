/*
 * Packs three zero-argument actions into one Function0, chosen by classId at construction: 0
 * finishes a LegalUpdateActivity receiver, 1 returns a PicoEvent's string form, and any other id
 * runs the receiver as a Function0.
 */
package app.legal3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.brivirel.productive.legal.LegalUpdateActivity;
import com.dormevan.pico.domain.entities.PicoEvent;

public final class ActivityAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public ActivityAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((LegalUpdateActivity) this.receiver).finish();
                return Unit.INSTANCE;
            case 1:
                return ((PicoEvent) this.receiver).toString();
            default:
                // A null receiver on this branch is skipped and Unit is still returned.
                Function0 function0 = (Function0) this.receiver;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

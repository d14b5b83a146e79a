package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentReceiver extends BroadcastReceiver {
    public final ReceiverDisposable source;

    public IntentReceiver(ReceiverDisposable source) {
        this.source = source;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        pf.b_2.a_2 emitter = this.source.emitter;
        // A null intent is reported as an error through emitter.a rather than passed on.
        if (intent == null) {
            emitter.a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else {
            hf.b_2 state = (hf.b_2) emitter.get();
            // Intents that arrive after the emitter's state is disposed are dropped.
            if (!kf.b_2.isDisposed(state)) {
                emitter.a.c(intent);
            }
        }
    }
}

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
        io.reactivex.ObservableEmitter<Intent> emitter = this.source.emitter;
        // A null intent is reported as an error through the emitter rather than passed on.
        if (intent == null) {
            emitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else {
            // Intents that arrive after the emitter is disposed are dropped.
            if (!emitter.isDisposed()) {
                emitter.onNext(intent);
            }
        }
    }
}

/*
 * Bridges a broadcast receiver to an RxJava Observable: it is both the subscribe handler given to
 * Observable.create and the Disposable set on the emitter. Construction creates an IntentReceiver
 * that reads emitter from this object, and subscribe stores the emitter and then registers that
 * receiver on the application context. Disposing the subscription unregisters it and nulls
 * receiver, which is what isDisposed reports, so one instance serves one subscription.
 */
package app.session;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

public final class ReceiverDisposable implements io.reactivex.disposables.Disposable, io.reactivex.ObservableOnSubscribe<android.content.Intent> {
    public io.reactivex.ObservableEmitter<android.content.Intent> emitter;
    public final WeakReference<Context> contextRef;
    public final IntentFilter filter;
    public IntentReceiver receiver;

    public ReceiverDisposable(Application application, IntentFilter filter) {
        Application app = application;
        this.contextRef = new WeakReference<>(app.getApplicationContext());
        this.filter = filter;
        this.receiver = new IntentReceiver(this);
    }

    /**
     * Registers the receiver for the filter's broadcasts; disposing the subscription unregisters it.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<android.content.Intent> emitter) {
        // Stored before registering, so the receiver has an emitter to use by the time broadcasts
        // can arrive.
        this.emitter = emitter;
        emitter.setDisposable(this);
        Context ctx = contextRef.get();
        if (ctx != null && receiver != null) {
            ctx.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final boolean isDisposed() {
        return receiver == null;
    }

    @Override
    public final void dispose() {
        WeakReference ctxRef = this.contextRef;
        if (ctxRef != null && ctxRef.get() != null && this.receiver != null) {
            Context ctx = (Context) ctxRef.get();
            ctx.unregisterReceiver(this.receiver);
        }
        this.receiver = null;
    }
}

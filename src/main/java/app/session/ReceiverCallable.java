/*
 * Supplies, for Observable.defer, a new Observable on each subscription. Each call builds a fresh
 * ReceiverDisposable from the stored application and filter and wraps it with Observable.create.
 * As a result, every subscriber registers its own receiver and disposes of it separately.
 */
package app.session;

import android.app.Application;
import android.content.IntentFilter;

import java.util.concurrent.Callable;

public final class ReceiverCallable implements Callable<io.reactivex.ObservableSource<android.content.Intent>> {
    public final Application application;
    public final IntentFilter filter;

    public ReceiverCallable(Application application, IntentFilter filter) {
        this.application = application;
        this.filter = filter;
    }

    @Override
    public final io.reactivex.ObservableSource<android.content.Intent> call() {
        IntentFilter filter = this.filter;
        Application application = this.application;
        ReceiverDisposable receiver = new ReceiverDisposable(application, filter);
        return io.reactivex.Observable.create(receiver);
    }
}

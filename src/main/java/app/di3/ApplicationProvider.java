/*
 * Defers building a SubscriptionAction from the application and 5 until provider is first read.
 */
package app.di3;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.legal3.SubscriptionAction;

import android.app.Application;

public final class ApplicationProvider {
    public final Lazy provider;

    public ApplicationProvider(Application application) {
        this.provider = LazyKt.lazy(new SubscriptionAction(application, 5));
    }
}

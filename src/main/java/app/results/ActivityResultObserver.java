/*
 * Ties one result callback, keyed by requestKey, to a lifecycle. On start it registers the
 * callback with ProposalsController and delivers any result already waiting. On stop it
 * unregisters the callback, and on destroy it has the controller release the key. Results can wait
 * in the controller's pendingResults map or its savedState bundle, and each is removed before
 * delivery so it is handed over only once.
 */
package app.results;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.bundles.PrivacySettingsState2;
import app.contract.ResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ProposalsController registry;
    public final String requestKey;
    public final ResultContract contract;
    public final ResultCallback callback;

    public ActivityResultObserver(ProposalsController proposalsController, String str, ResultCallback resultCallback, ResultContract resultContract) {
        this.registry = proposalsController;
        this.requestKey = str;
        this.callback = resultCallback;
        this.contract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Object obj = event;
        if (Lifecycle.Event.ON_START == obj) {
            Map map = this.registry.pendingCallbacks;
            Object obj2 = this.requestKey;
            // Registering before draining means the entry is already in place while the callback
            // runs.
            Object entry = new ProposalsController.Entry<>(this.contract, this.callback);
            map.put(obj2, entry);
            LinkedHashMap map2 = this.registry.pendingResults;
            String obj3 = this.requestKey;
            // A result waiting in pendingResults goes to the callback as is, without parsing.
            if (map2.containsKey(obj3)) {
                Object obj4 = map2.get(obj3);
                map2.remove(obj3);
                this.callback.onResult(obj4);
            }
            Bundle bundle = this.registry.savedState;
            // A value saved in the bundle under the key is cast to ActivityResult and parsed by
            // the contract before delivery; if both stores hold a result, the callback runs twice.
            ActivityResult activityResult = (ActivityResult) PrivacySettingsState2.get(bundle, obj3);
            if (activityResult != null) {
                bundle.remove(obj3);
                this.callback.onResult(this.contract.parseResult(activityResult.b, activityResult.a));
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP == obj) {
            this.registry.pendingCallbacks.remove(this.requestKey);
        } else {
            if (Lifecycle.Event.ON_DESTROY == obj) {
                this.registry.release(this.requestKey);
            }
        }
    }
}

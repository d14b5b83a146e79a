/*
 * Shared adapter whose untyped target is cast by each callback. A touch-exploration change adjusts
 * the accessibility importance of an InputHolder's view, a ready provider installs a Client into a
 * SessionState and binds it, and a password-save success reaches a SavePasswordHandler as a
 * SavePasswordResult.
 */
package app.credentials;

import deferred.Provider;
import deferred.Registry.ProviderListener;
import text.TextInputUtil;
import client.Client;
import accessibility.TouchExplorationListener;
import input.InputHolder;
import session.SessionState;

import view.tree.ViewCompat;
import view.tree.ViewInfo;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.WeakHashMap;

public final class MultiCallbackHandler implements OnSuccessListener, TouchExplorationListener, ProviderListener{
	public MultiCallbackHandler(Object target) {
		this.target = target;
	}

	@Override
	public void onTouchExplorationStateChanged(boolean enabled) {
		InputHolder holder = (InputHolder) target;
		AutoCompleteTextView completionView = holder.completionView;
		// Nothing changes when there is no completion view or when it is editable.
		if (completionView != null && !TextInputUtil.isEditable(
				completionView)) {
			// 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and YES, so while exploration is on
			// the holder's view is hidden from accessibility services.
			int importantForAccessibility = enabled ? 2 : 1;
			WeakHashMap<View, ViewInfo> weakHashMap = ViewCompat.a;
			holder.view.setImportantForAccessibility(importantForAccessibility);
		}
	}
	
	@Override
	public void onFutureReady(Provider provider) {
		SessionState sessionState = (SessionState) target;
		// Holding the session's lock makes the client assignment, refresh and bind one step for
		// any other code that synchronizes on the same object; bind runs after refresh with the
		// registrationToken read inside the lock.
		synchronized (sessionState) {
			sessionState.client = (Client) provider.get();
			sessionState.refresh();
			sessionState.client.bind(sessionState.registrationToken);
		}
	}

	@Override
	public void onSuccess(Object result) {
		int c = HiddenActivity.c;
		((SavePasswordHandler) target).invoke((SavePasswordResult) result);
	}


	public final Object target;
}

/*
 * Adapts a Play services success callback to a BeginSignInHandler by casting the untyped result to
 * BeginSignInResult and passing it to the handler given at construction.
 */
package app.credentials;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackSuccessListener implements OnSuccessListener {
	public CallbackSuccessListener(BeginSignInHandler handler) {
		callback = handler;
	}
	
	@Override
	public final void onSuccess(Object result) {
		int c = HiddenActivity.c;
		// A result of another type throws ClassCastException before the handler runs.
		callback.invoke((BeginSignInResult) result);
	}

	public final BeginSignInHandler callback;
}

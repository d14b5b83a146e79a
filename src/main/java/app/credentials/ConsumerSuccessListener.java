/*
 * Forwards each Play services success result, without a cast, to the CredentialResultHandler
 * supplied in the constructor.
 */
package app.credentials;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConsumerSuccessListener implements OnSuccessListener {
	public ConsumerSuccessListener(CredentialResultHandler handler) {
		callback = handler;
	}
	
	@Override
	public final void onSuccess(Object result) {
		int c = HiddenActivity.c;
		callback.invoke(result);
	}

	/**
	 * Final, so a listener stays bound to one handler.
	 */
	public final CredentialResultHandler callback;
}

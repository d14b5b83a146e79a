/*
 * One adapter serving three callback interfaces through a single untyped target whose expected
 * type depends on the callback: a web dialog completion goes to a FacebookDialogFragment, a ready
 * provider subscribes the target to the RolloutsClient it yields, and a success result reaches a
 * GetSignInIntentHandler as a PendingIntent. Each path casts target, so an instance works only for
 * the callback matching its target.
 */
package app.credentials;

import dialog.DialogResult;
import deferred.Provider;
import deferred.Registry.ProviderListener;
import remoteconfig.RolloutsClient;
import crashlytics.RolloutsSubscriber;

import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

import androidx.credentials.playservices.HiddenActivity;

import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DialogResultHandler implements
		OnSuccessListener, ProviderListener, WebDialog.b_2{
	public DialogResultHandler(Object target) {
		this.target = target;
	}

	@Override
	public void a(Bundle bundle, DialogResult dialogResult) {
		FacebookDialogFragment.d((FacebookDialogFragment) target, bundle, dialogResult);
	}
	
	@Override
	public void onFutureReady(Provider provider) {
		RolloutsClient rolloutsClient = (RolloutsClient) provider.get();
		rolloutsClient.subscribe((RolloutsSubscriber) target);
		// Level 3 is Log.DEBUG, so the line is written only when debug logging is enabled for that
		// tag.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
		}
	}

	@Override
	public void onSuccess(Object result) {
		int c = HiddenActivity.c;
		((GetSignInIntentHandler) target).invoke((PendingIntent) result);
	}


	/**
	 * Declared as Object so one class covers all three callbacks; a mismatched target throws
	 * ClassCastException.
	 */
	public final Object target;
}

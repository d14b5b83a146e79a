/*
 * A Function0 that, for classId 0, opens PrivacySettingsActivity from a PrivacyBannerActivity
 * through that activity's permissionLauncher, and for any other id returns the receiver unchanged.
 */
package app.legal3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Intent;

import com.brivirel.productive.legal.PrivacyBannerActivity;
import com.brivirel.productive.legal.PrivacySettingsActivity;

public final class PrivacyBannerAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public PrivacyBannerAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PrivacyBannerActivity activity = (PrivacyBannerActivity) this.receiver;
                int i = PrivacySettingsActivity.COMPOSE_KEY;
                Intent intent = new Intent(activity, PrivacySettingsActivity.class);
                // Launching through the activity's result launcher rather than startActivity sends
                // the settings screen's result back to the callback that launcher was registered
                // with.
                activity.permissionLauncher.launch(intent);
                return Unit.INSTANCE;
            default:
                return this.receiver;
        }
    }
}

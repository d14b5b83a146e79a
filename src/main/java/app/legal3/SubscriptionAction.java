/*
 * A Function0 keyed by classId: id 3 derives a Rect from a ChallengesTutorialViewModel's fab rect,
 * and the default branch returns the Application's "active-subs-prefs" shared preferences.
 */
package app.legal3;

import kotlin.jvm.functions.Function0;

import android.app.Application;
import android.graphics.Rect;

import app.viewmodel.ChallengesTutorialViewModel;

public final class SubscriptionAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public SubscriptionAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Ids 0 to 2 and 4 stand in SubscriptionActionOtherParts (other parts, left out).
            case 3:
                ChallengesTutorialViewModel tutorialViewModel = (ChallengesTutorialViewModel) this.receiver;
                // The center is left plus half the width and top plus half the height; the result
                // holds that center as left and top and the raw width and height as right and
                // bottom, so a fab of (100, 200, 160, 260) gives (130, 230, 60, 60).
                int centerX = tutorialViewModel.getFabRect().left + (tutorialViewModel.getFabRect().width() / 2);
                int centerY = tutorialViewModel.getFabRect().top + (tutorialViewModel.getFabRect().height() / 2);
                return new Rect(centerX, centerY, tutorialViewModel.getFabRect().width(), tutorialViewModel.getFabRect().height());
            default:
                return ((Application) this.receiver).getSharedPreferences("active-subs-prefs", 0);
        }
    }
}

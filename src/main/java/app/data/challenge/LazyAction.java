/*
 * Runs an action on target chosen by kind; the fallback case reads a ChallengesTutorialViewModel's
 * anchor rectangle and returns a new Rect built from it.
 */
package app.data.challenge;

import app.viewmodel.ChallengesTutorialViewModel;

import android.graphics.Rect;

import kotlin.jvm.functions.Function0;

// Shared no-argument action; kind selects what is done with target
public final class LazyAction implements Function0<Object> {

    public final Object target;
    public final int kind;

    public LazyAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 3 stand in LazyActionOtherParts (other parts, left out).
            default:
                ChallengesTutorialViewModel challengesTutorialViewModel = (ChallengesTutorialViewModel) target;
                // Left and top are the anchor's centre, while the third and fourth arguments,
                // which Rect takes as right and bottom, get the anchor width and height; anchor
                // (100, 200, 300, 260) gives Rect(200, 230, 200, 60).
                Rect rect = new Rect(challengesTutorialViewModel.getAnchorRect().left + (challengesTutorialViewModel.getAnchorRect().width() / 2), challengesTutorialViewModel.getAnchorRect().top + (challengesTutorialViewModel.getAnchorRect().height() / 2), challengesTutorialViewModel.getAnchorRect().width(), challengesTutorialViewModel.getAnchorRect().height());
                return rect;
        }
    }
}

/*
 * Runs one of several deferred actions, chosen by the kind given to the constructor, on a target
 * whose type must match that kind. This lets one Runnable class be posted for unrelated callbacks.
 * The target is cast only when run() executes, so a wrong pairing fails there and not at
 * construction.
 */
package app.dispatch2;

import callbacks.Callbacks;

import com.brivirel.productive.ui.screens.proposal.ProposalFragment;

import privacy.PrivacySettingsState2;

import proposals.ProposalsController;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The arguments are target first, then kind.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs on the target
        switch (kind) {
            // For kinds 0 to 2, target must be a ProposalFragment, a Callbacks.IdentityToken or a
            // ProposalsController in that order, or the cast throws ClassCastException.
            case 0:
                ProposalFragment.showAnimated((ProposalFragment) target);
                break;
            case 1:
                ((Callbacks.IdentityToken) target).release();
                break;
            case 2:
                ProposalsController.process((ProposalsController) target);
                break;
            // Any kind other than 0, 1 or 2 comes here. outer is always refreshed first, and
            // handle and callback run only when handler is set.
            default:
                PrivacySettingsState2.IdentityToken token = (PrivacySettingsState2.IdentityToken) target;
                token.outer.refresh();
                if (token.handler != null) {
                    token.handle();
                    token.callback.run();
                }
                break;
        }
    }
}

/*
 * Puts one of two deferred actions behind a no-argument invoke, chosen by kind. Kind 0 passes the
 * stored argument to a one-argument callback. Any other kind launches a legal-update continuation
 * built from the argument and then calls a no-argument callback.
 */
package app.privacy.ui;

import lang.Callback;

import lang.Unit;

import coroutine.BuildersKt;

import functions.Function0;

import functions.Function1;

import app.legal2.AcceptLegalUpdateContinuation;

import scope.DefaultScope;

import privacy.settings.ui.TrackerListItem;

import legal.LegalModule;

public final class DispatchingAction implements Function0 {
    /**
     * callback and argument must match kind. The casts in invoke throw ClassCastException if, for
     * example, kind 0 carries a Function0 or a non-TrackerListItem argument.
     */
    public final int kind;
    public final Callback callback;
    public final Object argument;

    public DispatchingAction(Callback callback, Object argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke((TrackerListItem) this.argument);
                return Unit.INSTANCE;
            default:
                // Starts the coroutine without waiting for it, then runs the callback.
                BuildersKt.launch(DefaultScope.INSTANCE, null, null, new AcceptLegalUpdateContinuation((LegalModule) this.argument, null), 3);
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Handles the accept-all action: it starts the accept-all coroutine on the privacy banner view
 * model through executeTaskWhileLoading, then invokes the supplied callback and returns Unit.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelInitAction implements Function0 {
    public final PrivacyBannerViewModel viewModel;
    public final Function0 action;

    public ViewModelInitAction(PrivacyBannerViewModel viewModel, Function0 action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public Object invoke() {
        PrivacyBannerViewModel model = this.viewModel;
        model.executeTaskWhileLoading(new OnAcceptAllClickedCoroutine(model, null));
        // The callback runs as soon as executeTaskWhileLoading returns.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

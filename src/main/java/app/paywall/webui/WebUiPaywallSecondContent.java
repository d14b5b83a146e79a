/*
 * Function2 adapter for Compose that, when invoked with a Composer, calls PaywallLayout on the
 * captured WebUiPaywallActivity and returns Unit.
 */
package app.paywall.webui;

import androidx.compose.runtime.Composer;

import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;

import functions.Function2;

import recompose.ChangedFlags;

import runtime.Unit;

public final class WebUiPaywallSecondContent implements Function2 {
   public final WebUiPaywallActivity $activity;

   /**
    * Only the activity is kept; the flags argument is not stored.
    */
   public WebUiPaywallSecondContent(WebUiPaywallActivity activity, int flags) {
      this.$activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      int key = WebUiPaywallActivity.COMPOSE_KEY;
      // Passes ChangedFlags.update(1) as change flags rather than the invoke's second argument.
      this.$activity.PaywallLayout(composer, ChangedFlags.update(1));
      return Unit.INSTANCE;
   }
}

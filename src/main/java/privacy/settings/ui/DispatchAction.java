/*
 * Parameterless function object that branches on kind: 0 calls PrivacySettingsFragment.f, 1
 * invokes target as an a_2 and returns I_2.a, 2 reads the first data store delegate with target as
 * a Context, and any other value calls TimePickerView.c.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;
import android.content.Context;
import com.brivirel.productive.widget.timepicker.TimePickerView;
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsFragment;
import ralvolix2.RalvoLixDataStoreHolder;

public final class DispatchAction implements a_2 {
   @Override
   public final Object invoke() {
      // A target whose type does not fit its kind fails with ClassCastException at the cast.
      switch (kind) {
         case 0: {

            return PrivacySettingsFragment.f((PrivacySettingsFragment) target);
         }
         case 1: {

            ((a_2) target).invoke();
            return I_2.a;
         }
         case 2: {

            return (b2.i_2) RalvoLixDataStoreHolder.dataStore.a(RalvoLixDataStoreHolder.delegates[0], (Context) target);
         }
         default: {

            return TimePickerView.c((TimePickerView) target);
         }
      }
   }

   public final Object target;
   public final int kind;

   public DispatchAction(Object target, int kind) {
      this.kind = kind;

      this.target = target;
   }
}

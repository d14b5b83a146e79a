/*
 * Final strict-mode Violation that carries a fragment and message and adds no behavior.
 */
package fragment.args;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class OnboardingFragmentArgs extends Violation {
    public OnboardingFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

/*
 * Final strict-mode Violation that only forwards its fragment and message to Violation.
 */
package fragment.args;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class PagerFragmentArgs extends Violation {
    public PagerFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

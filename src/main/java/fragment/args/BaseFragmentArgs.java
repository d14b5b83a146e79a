/*
 * Abstract strict-mode Violation that forwards a fragment and message to the Violation
 * constructor.
 */
package fragment.args;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class BaseFragmentArgs extends Violation {
    public BaseFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

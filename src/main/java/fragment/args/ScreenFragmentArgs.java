/*
 * Abstract strict-mode Violation that is the shared parent of the detail, grid and list argument
 * classes.
 */
package fragment.args;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class ScreenFragmentArgs extends Violation {
    public ScreenFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

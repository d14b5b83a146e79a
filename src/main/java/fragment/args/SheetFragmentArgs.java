/*
 * Concrete BaseFragmentArgs that only forwards its fragment and text upward.
 */
package fragment.args;

import androidx.fragment.app.Fragment;

public final class SheetFragmentArgs extends BaseFragmentArgs {
    public SheetFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

/*
 * Concrete ScreenFragmentArgs that only forwards its fragment and text upward.
 */
package fragment.args;

import androidx.fragment.app.Fragment;

public final class GridFragmentArgs extends ScreenFragmentArgs {
    public GridFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

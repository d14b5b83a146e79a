/*
 * Concrete ScreenFragmentArgs that only forwards its fragment and text upward.
 */
package fragment.args;

import androidx.fragment.app.Fragment;

public final class DetailFragmentArgs extends ScreenFragmentArgs {
    public DetailFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

/*
 * Concrete ScreenFragmentArgs that only forwards its fragment and text upward.
 */
package fragment.args;

import androidx.fragment.app.Fragment;

public final class ListFragmentArgs extends ScreenFragmentArgs {
    public ListFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

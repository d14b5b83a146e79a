package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Abstract layer under List, Detail and GridFragmentArgs; adds no state.
 */
public abstract class ScreenFragmentArgs extends FragmentArgs {
    public ScreenFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

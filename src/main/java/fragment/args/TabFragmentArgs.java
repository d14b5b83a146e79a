package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentArgs; only the type marks tab arguments.
 */
public final class TabFragmentArgs extends FragmentArgs {
    public TabFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentArgs; only the type marks profile arguments.
 */
public final class ProfileFragmentArgs extends FragmentArgs {
    public ProfileFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

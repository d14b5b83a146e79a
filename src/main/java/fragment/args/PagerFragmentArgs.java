package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentArgs; only the type marks pager arguments.
 */
public final class PagerFragmentArgs extends FragmentArgs {
    public PagerFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentArgs; only the type marks settings arguments.
 */
public final class SettingsFragmentArgs extends FragmentArgs {
    public SettingsFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

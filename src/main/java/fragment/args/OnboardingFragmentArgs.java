package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentArgs; only the type marks onboarding arguments.
 */
public final class OnboardingFragmentArgs extends FragmentArgs {
    public OnboardingFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

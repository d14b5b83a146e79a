package fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Abstract layer under DialogFragmentArgs and SheetFragmentArgs; adds no state.
 */
public abstract class BaseFragmentArgs extends FragmentArgs {
    public BaseFragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}

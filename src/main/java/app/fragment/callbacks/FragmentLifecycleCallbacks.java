/*
 * Interface whose two callbacks receive a fragment when it is created and when it is destroyed.
 */
package app.fragment.callbacks;

import androidx.fragment.app.t_2;

public interface FragmentLifecycleCallbacks {
    void onFragmentCreated(t_2 fragment);

    void onFragmentDestroyed(t_2 fragment);
}

/*
 * Interface with two callbacks: one receives an attached fragment, the other registers a listener
 * typed on Configuration.
 */
package app.fragment.callbacks;

import android.content.res.Configuration;

import androidx.fragment.app.s_2;

import app.pool.IdentityToken;

public interface FragmentConfigCallbacks {
    void onAttachFragment(s_2 fragment);

    void addConfigurationListener(IdentityToken<Configuration> listener);
}

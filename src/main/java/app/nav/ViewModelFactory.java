/*
 * Contract that returns a w0_2 instance for a given string key.
 */
package app.nav;

import androidx.lifecycle.w0_2;

public interface ViewModelFactory {
   w0_2 getViewModel(String key);
}

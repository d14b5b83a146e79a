/*
 * Callback that receives a MainActivity instance through onCreated.
 */
package callbacks2;

import com.brivirel.productive.ui.screens.main.MainActivity;

public interface MainActivityCallback {
    void onCreated(MainActivity activity);
}

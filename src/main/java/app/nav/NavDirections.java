/*
 * Contract for a navigation target: an action id plus a Bundle of arguments.
 */
package app.nav;

import android.os.Bundle;

public interface NavDirections {
   int getActionId();

   Bundle getArgs();
}

/*
 * NavController subclass that only forwards the Context to its superclass constructor.
 */
package app.nav;

import android.content.Context;

import androidx.navigation.NavController;

public final class AppNavController extends NavController {
   public AppNavController(Context context) {
      super(context);
   }
}

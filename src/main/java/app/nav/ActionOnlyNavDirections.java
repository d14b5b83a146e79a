/*
 * NavDirections for a move that needs only an action id: it returns the id and a per-instance
 * Bundle, and equality, hash and string form depend on the action id alone.
 */
package app.nav;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements NavDirections {
   public final int actionId;
   /**
    * Created empty per instance; getArgs hands back this same Bundle, so changes made through it
    * persist.
    */
   public final Bundle args = new Bundle();

   public ActionOnlyNavDirections(int actionId) {
      this.actionId = actionId;
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   @Override
   public Bundle getArgs() {
      return this.args;
   }

   @Override
   public boolean equals(Object other) {
      boolean notEqual = false;
      boolean result;
      if (this == other) {
         result = true;
         return result;
      } else {
         result = notEqual;
         if (other != null) {
            result = notEqual;
            // Requires the exact class rather than instanceof; null was already excluded above.
            if (ActionOnlyNavDirections.class.equals(other.getClass())) {
               ActionOnlyNavDirections that = (ActionOnlyNavDirections)other;
               // Only actionId is compared; the args bundle plays no part in equality.
               if (this.actionId == that.actionId) {
                  result = true;
               } else {
                  result = false;
               }
            }
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Example: actionId 5 gives 36; the bundle is left out, matching equals.
      return 31 + this.actionId;
   }

   @Override
   public String toString() {
      return "ActionOnlyNavDirections(actionId=" + this.actionId + ')';
   }
}

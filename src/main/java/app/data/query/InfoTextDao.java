package app.data.query;

import com.brivirel.productive.data.model.ValidId;

/**
 * Each method returns a K2.k for the info text of one id.
 */
public abstract class InfoTextDao {
   public abstract K2.k getChallengeInfoText(ValidId id);

   public abstract K2.k getHabitInfoText(ValidId id);
}

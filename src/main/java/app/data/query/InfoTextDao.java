package app.data.query;

import com.brivirel.productive.data.model.ValidId;

/**
 * Each method returns a kotlinx.coroutines.flow.Flow for the info text of one id.
 */
public abstract class InfoTextDao {
   public abstract kotlinx.coroutines.flow.Flow getChallengeInfoText(ValidId id);

   public abstract kotlinx.coroutines.flow.Flow getHabitInfoText(ValidId id);
}

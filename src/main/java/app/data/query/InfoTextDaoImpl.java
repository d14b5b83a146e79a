/*
 * DAO that exposes each info text as a Flow built by Room's FlowUtil.createFlow outside a
 * transaction. Each Flow observes one view name and runs its loader again when Room reports that
 * name invalidated. The id is captured in the loader, so each call produces a Flow for that one id
 * only.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;

public final class InfoTextDaoImpl extends InfoTextDao {
   public final TypeConverters converters;
   public final DefaultDatabase_Impl database;

   public InfoTextDaoImpl(DefaultDatabase_Impl database) {
      this.database = database;
      this.converters = new TypeConverters();
   }

   @Override
   public final kotlinx.coroutines.flow.Flow getChallengeInfoText(ValidId id) {
      // The names listed here decide which changes make the Flow emit again.
      String[] tables = new String[]{"challengeInfoTextView"};
      ChallengeInfoTextLoader loader = new ChallengeInfoTextLoader(this, id, 0);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, loader);
   }

   @Override
   public final kotlinx.coroutines.flow.Flow getHabitInfoText(ValidId id) {
      String[] tables = new String[]{"habitInfoTextView"};
      // Uses QueryFunction kind 1, while the challenge text uses ChallengeInfoTextLoader kind 0.
      QueryFunction query = new QueryFunction(1, this, id);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, query);
   }
}

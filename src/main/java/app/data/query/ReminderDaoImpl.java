/*
 * Implements the lookup by running ChallengeRecordQuery kind 1 through DBUtil.performBlocking,
 * read-only and outside a transaction, then casting the result unchecked to a list.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.view.ReminderDetailView;

import java.util.List;

import org.threeten.bp.LocalTime;

public final class ReminderDaoImpl extends ReminderDao {
   public final TypeConverters converters;
   public final DefaultDatabase_Impl database;

   public ReminderDaoImpl(DefaultDatabase_Impl database) {
      this.database = database;
      this.converters = new TypeConverters();
   }

   @Override
   public final List<ReminderDetailView> getRemindersBetween(LocalTime from, LocalTime to) {
      // This constructor takes the kind first and places the DAO between the two bounds, so the
      // argument order must stay as written.
      ChallengeRecordQuery query = new ChallengeRecordQuery(1, from, this, to);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }
}

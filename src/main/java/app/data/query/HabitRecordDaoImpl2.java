/*
 * Implements the habit-record DAO by building one query function object per call, which captures
 * this DAO and the call's arguments, and handing it to Room. Single reads go through
 * DBUtil.performBlocking, which blocks the caller until the function has run on a database
 * connection. The observe methods instead pass the function to FlowUtil.createFlow together with a
 * list of table names. The resulting Flow runs the function again whenever one of those tables
 * changes.
 */
package app.data.query;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

public final class HabitRecordDaoImpl2 extends HabitRecordDao2 {
   /**
    * The Room database that every query in this class runs against; both blocking reads and flows
    * take their connections from it.
    */
   public final DefaultDatabase_Impl database;
   public final TypeConverters converters = new TypeConverters();
   public HabitRecordDaoImpl2(DefaultDatabase_Impl database) {
      this.database = database;
   }

   @Override
   public final int countRecords(ValidId habitId, LocalDateTime dateTime) {
      RecordCountQuery query = new RecordCountQuery(this, habitId, dateTime);
      // The flags mark the work as read-only and outside a transaction; the result comes back as
      // Object and is unboxed here.
      return (Integer)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final Flow observeRecords(ValidId habitId) {
      // Both tables are watched, so a change to recordDetails re-emits even when records is
      // untouched.
      String[] tables = new String[]{"recordDetails", "records"};
      ChallengeActions query = new ChallengeActions(this, habitId, 0);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, query);
   }

   @Override
   public final HabitRecordEntity getRecord(ValidId id) {
      HabitRecordQuery query = new HabitRecordQuery(this, id, 0);
      return (HabitRecordEntity)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final List<HabitRecordEntity> getRecords(ValidId habitId) {
      DaoDispatchFunction query = new DaoDispatchFunction(1, this, habitId);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final List<HabitRecordEntity> getRecordsSince(ValidId habitId, LocalDateTime startTime) {
      ChallengeOrRecordsQuery query = new ChallengeOrRecordsQuery(this, habitId, startTime, 1);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final List<HabitRecordEntity> getRecordsBetween(ValidId habitId, LocalDateTime startTime, LocalDateTime endTime) {
      // The shown range query treats both bounds as inclusive and returns the rows ordered by
      // dateTime.
      HabitRecordsInRangeQuery query = new HabitRecordsInRangeQuery(this, habitId, startTime, endTime);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final Flow observeAllRecords() {
      // Only recordDetails is watched, so writes that touch just records do not re-run this query.
      String[] tables = new String[]{"recordDetails"};
      HeaderActions query = new HeaderActions(this, 0);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, query);
   }

   @Override
   public final Flow observeRecordsForHabit(ValidId habitId) {
      // Only records is watched, so changes in recordDetails alone do not trigger a new emission.
      String[] tables = new String[]{"records"};
      HabitRangeQuery query = new HabitRangeQuery(this, habitId, 0);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, query);
   }

   @Override
   public final List<HabitRecordEntity> getRecordsOn(ValidId habitId, LocalDateTime startTime) {
      RecordListQuery query = new RecordListQuery(this, habitId, startTime);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }
}

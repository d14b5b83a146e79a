/*
 * Preset DAO whose three lookups each hand a task to Room for the held database. getPresetDetail
 * blocks for one read-only query outside a transaction. observePresetDetail returns a Flow that
 * runs again when presetDetails changes. getPresetWithUnits blocks read-only inside a transaction.
 * loadUnits fills lists already present in a map keyed by preset id with the matching presetUnits
 * rows.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.PresetWithUnits;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.UnitSystem;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.PresetUnitEntity;
import com.brivirel.productive.data.model.view.PresetDetailView;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class PresetDaoImpl extends PresetDao {
   public final TypeConverters converters;
   public final DefaultDatabase_Impl database;

   public PresetDaoImpl(DefaultDatabase_Impl database) {
      this.database = database;
      this.converters = new TypeConverters();
   }

   @Override
   public final PresetDetailView getPresetDetail(ValidId id) {
      PresetDetailQuery query = new PresetDetailQuery(0, this, id);
      return (PresetDetailView)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final kotlinx.coroutines.flow.Flow observePresetDetail(ValidId id) {
      String[] tables = new String[]{"presetDetails"};
      PresetQueries query = new PresetQueries(1, this, id);
      return androidx.room.coroutines.FlowUtil.createFlow(this.database, false, tables, query);
   }

   @Override
   public final PresetWithUnits getPresetWithUnits(ValidId id) {
      RoomQueryFunction query = new RoomQueryFunction(2, this, id);
      // Read-only but inside a transaction, so every query the task runs sees the same database
      // state.
      return (PresetWithUnits)androidx.room.util.DBUtil.performBlocking(this.database, true, true, query);
   }

   /**
    * Only keys whose lists already exist receive rows; an empty map returns before any statement
    * is prepared.
    */
   public final void loadUnits(androidx.sqlite.SQLiteConnection _connection, androidx.collection.LongSparseArray<ArrayList<PresetUnitEntity>> _map) {
      if (_map.isEmpty()) {
         return;
      }

      // Too many keys for one query: fetch them in chunks
      if (_map.size() > 999) {
         // 999 is SQLite's traditional limit on bound parameters. RelationUtil splits the map into
         // smaller chunks and hands each chunk back through ChallengeStatusQuery kind 1 on this
         // connection.
         androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, new ChallengeStatusQuery(1, this, _connection));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`presetId`,`unitOfMeasurement`,`goal`,`system` FROM `presetUnits` WHERE `presetId` IN (");
      // Adds one comma-separated ? per key, so 3 keys make ?,?,? before the closing parenthesis is
      // appended.
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _map.size());
      androidx.sqlite.SQLiteStatement _statement = _connection.prepare(_stringBuilder.append(")").toString());
      // Bind indexes start at 1 and follow key order, one per key, so there must be exactly
      // _map.size() placeholders.
      int _argIndex = 1;
      // LongSparseArray keeps its keys sorted, so bind order follows ascending preset id.
      for (int i = 0; i < _map.size(); i++) {
         _statement.bindLong(_argIndex, _map.keyAt(i));
         _argIndex++;
      }

      try {
         int _cursorIndexOfItemPresetId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_statement, "presetId");
         // Without a presetId column nothing is added, and the finally block still closes the
         // statement.
         if (_cursorIndexOfItemPresetId == -1) {
            return;
         }

         rows:
         while (_statement.step()) {
            // A row whose preset id is not a key gets null and is skipped; fields are read by
            // position 0 to 4 in SELECT order.
            ArrayList<PresetUnitEntity> units = _map.get(_statement.getLong(_cursorIndexOfItemPresetId));
            if (units != null) {
               ValidId id = new ValidId(_statement.getLong(0));
               ValidId presetId = new ValidId(_statement.getLong(1));
               UnitOfMeasurement unit = TypeConverters.unitOfMeasurementFromOrdinal((int)_statement.getLong(2));
               int goal = (int)_statement.getLong(3);
               int systemOrdinal = (int)_statement.getLong(4);
               // Matches the stored ordinal by a linear scan, so 1 picks the second UnitSystem
               // constant and ends the scan.
               for (UnitSystem system : UnitSystem.values()) {
                  if (system.ordinal() == systemOrdinal) {
                     units.add(new PresetUnitEntity(id, presetId, unit, goal, system));
                     continue rows;
                  }
               }
               // Reached only for an ordinal with no matching constant; units added for earlier
               // rows stay in the map, and the statement is still closed.
               throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
         }
      } finally {
         _statement.close();
      }
   }
}

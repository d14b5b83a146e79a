/*
 * Builds and opens the SQLite database behind TransactionManagerDatabase at schema version 4. It
 * holds purchase records in purchase_data and stored INTEGER values in next_time_to_check.
 * createOpenHelper gives a RoomOpenHelper delegate that creates both tables and checks the on-disk
 * schema against the expected columns on open, then passes it to the configured SQLiteOpenHelper
 * factory. Neither table has foreign keys, so opening only starts invalidation tracking and runs
 * registered callbacks. Each of the two DAOs is created lazily on first request and then reused
 * for the life of the database instance.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDaoImpl;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {
  /**
   * Volatile so the unlocked read in purchaseDataDao sees a fully built DAO once the reference is
   * assigned.
   */
  public volatile PurchaseDataDao _purchaseDataDao;

  /**
   * Same lazy, volatile pattern as _purchaseDataDao, guarded by the same monitor.
   */
  public volatile NextTimeToCheckDao _nextTimeToCheckDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument is the schema version, 4. The identity hash after the delegate must
    // match the one written to room_master_table, or the open treats the schema as changed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite never reuse an id, even after rows are deleted. purchase_data
        // has seven NOT NULL columns including id, and seven nullable TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `billing_type` TEXT NOT NULL, `purposes` TEXT, `subscription_id` TEXT)");
        // Holds one INTEGER value per row, also keyed by an autoincrementing id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is compared on each open; it must stay equal to the first
        // hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28541957f7e29e79f97fe4ce415e9abd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `purchase_data`");
        db.execSQL("DROP TABLE IF EXISTS `next_time_to_check`");
        if (TransactionManagerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TransactionManagerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Notifies callbacks once both tables are dropped in a destructive migration.
            TransactionManagerDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (TransactionManagerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TransactionManagerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Runs after createAllTables, and only when the database file is first created.
            TransactionManagerDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before any migration; neither table here is an FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns for purchase_data. Each entry gives name, SQL type, not-null flag,
        // primary key position (1 for id, 0 otherwise) and default, which is null for every
        // column.
        final HashMap<String, TableInfo.Column> _columnsPurchaseData = new HashMap<String, TableInfo.Column>(14);
        _columnsPurchaseData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPurchaseData.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
        _columnsPurchaseData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        // Nullable columns pass false for not-null, matching the DDL where they lack NOT NULL.
        _columnsPurchaseData.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("exist_on_google", new TableInfo.Column("exist_on_google", "INTEGER", true, 0, null, 1));
        _columnsPurchaseData.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("validation_status", new TableInfo.Column("validation_status", "TEXT", true, 0, null, 1));
        _columnsPurchaseData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        _columnsPurchaseData.put("billing_type", new TableInfo.Column("billing_type", "TEXT", true, 0, null, 1));
        _columnsPurchaseData.put("purposes", new TableInfo.Column("purposes", "TEXT", false, 0, null, 1));
        _columnsPurchaseData.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseData = new TableInfo("purchase_data", _columnsPurchaseData, _foreignKeysPurchaseData, _indicesPurchaseData);
        final TableInfo _existingPurchaseData = TableInfo.read(db, "purchase_data");
        // A mismatch, such as a column whose nullability differs from the DDL, returns a failed
        // result with the expected and found descriptions, and the open does not proceed.
        if (!_infoPurchaseData.equals(_existingPurchaseData)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n"
                  + " Expected:\n" + _infoPurchaseData + "\n"
                  + " Found:\n" + _existingPurchaseData);
        }
        // Checked only after purchase_data passes; the first table that mismatches ends
        // validation.
        final HashMap<String, TableInfo.Column> _columnsNextTimeToCheck = new HashMap<String, TableInfo.Column>(2);
        _columnsNextTimeToCheck.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNextTimeToCheck.put("next_time_to_check", new TableInfo.Column("next_time_to_check", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNextTimeToCheck = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNextTimeToCheck = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNextTimeToCheck = new TableInfo("next_time_to_check", _columnsNextTimeToCheck, _foreignKeysNextTimeToCheck, _indicesNextTimeToCheck);
        final TableInfo _existingNextTimeToCheck = TableInfo.read(db, "next_time_to_check");
        if (!_infoNextTimeToCheck.equals(_existingNextTimeToCheck)) {
          return new RoomOpenHelper.ValidationResult(false, "next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n"
                  + " Expected:\n" + _infoNextTimeToCheck + "\n"
                  + " Found:\n" + _existingNextTimeToCheck);
        }
        // Both tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "28541957f7e29e79f97fe4ce415e9abd", "247f5520089b45308f29c29757ac1524");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from config decides the SQLite implementation; this method only supplies the
    // name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are observed, so queries watching either one are told about writes; there are no
    // shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase_data","next_time_to_check");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase_data`");
      _db.execSQL("DELETE FROM `next_time_to_check`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete; the full checkpoint moves write-ahead log
      // content into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skips VACUUM while an outer transaction is still open, since SQLite refuses VACUUM inside
      // a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is paired with the converter classes its implementation lists, so Room
    // can confirm they were provided.
    _typeConvertersMap.put(PurchaseDataDao.class, PurchaseDataDaoImpl.getTypeConverters());
    _typeConvertersMap.put(NextTimeToCheckDao.class, NextTimeToCheckDaoImpl.getTypeConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are registered for version 4.
    return Arrays.asList();
  }

  @Override
  public PurchaseDataDao purchaseDataDao() {
    // Unlocked fast path. The null check is repeated inside synchronized, so two racing threads
    // create only one PurchaseDataDaoImpl.
    if (_purchaseDataDao != null) {
      return _purchaseDataDao;
    } else {
      synchronized(this) {
        if(_purchaseDataDao == null) {
          _purchaseDataDao = new PurchaseDataDaoImpl(this);
        }
        return _purchaseDataDao;
      }
    }
  }

  @Override
  public NextTimeToCheckDao nextTimeToCheckDao() {
    // Same double-checked pattern. Both DAOs lock on this database, so creating one briefly blocks
    // creation of the other.
    if (_nextTimeToCheckDao != null) {
      return _nextTimeToCheckDao;
    } else {
      synchronized(this) {
        if(_nextTimeToCheckDao == null) {
          _nextTimeToCheckDao = new NextTimeToCheckDaoImpl(this);
        }
        return _nextTimeToCheckDao;
      }
    }
  }
}

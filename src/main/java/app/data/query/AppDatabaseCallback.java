/*
 * Room database callback whose four lifecycle hooks each hand a task to DBUtil.performBlocking on
 * the held database as a writable operation inside a transaction (isReadOnly false, inTransaction
 * true). For onCreate the task is DatabaseCallbackTask kind 0. That task calls invokeBaseCreate,
 * so the inherited onCreate runs within the transaction that performBlocking opened rather than
 * directly on the caller's thread.
 */
package app.data.query;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;

public final class AppDatabaseCallback extends PresetSource {
   public final DefaultDatabase_Impl database;

   public AppDatabaseCallback(DefaultDatabase_Impl database) {
      this.database = database;
   }

   // Runs the inherited onCreate inside the transaction opened by onCreate
   public static kotlin.Unit invokeBaseCreate(AppDatabaseCallback callback) {
      callback.superOnCreate();
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final void onCreate() {
      // Kind 0 makes the task ignore its connection argument and call back into invokeBaseCreate
      // with this callback as owner.
      DatabaseCallbackTask task = new DatabaseCallbackTask(this, 0);
      androidx.room.util.DBUtil.performBlocking(this.database, false, true, task);
   }

   @Override
   public final void onOpen() {
      HabitSetupFunction task = new HabitSetupFunction(0);
      androidx.room.util.DBUtil.performBlocking(this.database, false, true, task);
   }

   @Override
   public final void onPreMigrate() {
      MultiFunction task = new MultiFunction(0);
      androidx.room.util.DBUtil.performBlocking(this.database, false, true, task);
   }

   @Override
   public final void onDestructiveMigration() {
      HabitQueryFunction task = new HabitQueryFunction(0);
      androidx.room.util.DBUtil.performBlocking(this.database, false, true, task);
   }

   /**
    * A static method cannot use super, so this private bridge gives invokeBaseCreate a way to
    * reach PresetSource.onCreate.
    */
   private void superOnCreate() {
      super.onCreate();
   }
}

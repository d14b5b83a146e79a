/*
 * Concrete Room database. It supplies the schema open delegate, registers 20 tables and 17 views
 * with the invalidation tracker, clears the same 20 tables on request, and hands out one DAO
 * object per interface. Each DAO accessor builds its implementation on first call, passing this
 * database to it, and caches it in a volatile field under double-checked locking, so all callers
 * share one instance per database. No type converters or automatic migrations are declared.
 */
package com.brivirel.productive.data.db;

import app.data.query.AppDatabaseCallback;
import app.data.query.CategoryDao;
import app.data.query.CategoryDaoImpl;
import app.data.query.ChallengeDao;
import app.data.query.ChallengeDaoImpl;
import app.data.query.GeneralReminderDaoImpl;
import app.data.query.HabitChangeHandler;
import app.data.query.HabitDao;
import app.data.query.HabitDaoImpl;
import app.data.query.HabitDaoImpl2;
import app.data.query.HabitRecordDao;
import app.data.query.HabitRecordDao2;
import app.data.query.HabitRecordDaoImpl;
import app.data.query.HabitRecordDaoImpl2;
import app.data.query.HabitReminderDao;
import app.data.query.HabitReminderDaoImpl;
import app.data.query.InfoTextDao;
import app.data.query.InfoTextDaoImpl;
import app.data.query.PopupDao;
import app.data.query.PopupDaoImpl;
import app.data.query.PresetDao;
import app.data.query.PresetDaoImpl;
import app.data.query.PresetSource;
import app.data.query.ReminderCountDao;
import app.data.query.ReminderCountDaoImpl;
import app.data.query.ReminderDao;
import app.data.query.ReminderDao2;
import app.data.query.ReminderDaoImpl;
import app.data.query.ScheduleUpdateDao;
import app.data.query.ScheduleUpdateDaoImpl;
import app.data.query.StatsDao;
import app.data.query.StatsDaoImpl;

import app.db.schema.SchemaDelegate;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import kotlin.reflect.KClass;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DefaultDatabase_Impl extends DefaultDatabase {
    /**
     * Each field caches the DAO built by one accessor and stays null until that accessor first
     * runs. Names do not always match the type held, so go by the accessor that assigns the field.
     */
    public volatile CategoryDaoImpl categoryDao;

    /**
     * Backs habitChangeHandler(), not habitDao(), and holds a HabitDaoImpl.
     */
    public volatile HabitDaoImpl habitChangeHandler;

    /**
     * Backs habitDao() and holds a HabitDaoImpl2.
     */
    public volatile HabitDaoImpl2 habitDao;

    public volatile HabitRecordDaoImpl2 habitRecordDao2;

    public volatile HabitRecordDaoImpl habitRecordDao;

    public volatile HabitReminderDaoImpl habitReminderDao;

    public volatile PresetDaoImpl presetDao;

    public volatile ReminderDaoImpl reminderDao;

    public volatile ReminderCountDaoImpl reminderCountDao;

    public volatile StatsDaoImpl statsDao;

    /**
     * Backs presetSource() and holds an AppDatabaseCallback.
     */
    public volatile AppDatabaseCallback presetSource;

    /**
     * Backs reminderDao2() and holds a GeneralReminderDaoImpl.
     */
    public volatile GeneralReminderDaoImpl reminderDao2;

    public volatile ScheduleUpdateDaoImpl scheduleUpdateDao;

    public volatile PopupDaoImpl popupDao;

    public volatile ChallengeDaoImpl challengeDao;

    public volatile InfoTextDaoImpl infoTextDao;

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Each call builds a new delegate that keeps a reference to this database.
        return new SchemaDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty, so no observed table is paired with a shadow table.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        // Maps each view to the base tables it reads, so a write to any listed table also
        // invalidates observers of that view. For example, a write to records invalidates
        // recorddetails, statsview, reminderstatsview and dailystatsview. The capacity 17 equals
        // the number of views added below.
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(17);
        viewTables.put("orderedhabits", new HashSet<String>(Arrays.asList("habits", "sortOrders", "habitVersions")));
        viewTables.put("presetdetails", new HashSet<String>(Arrays.asList("presets", "infoText")));
        viewTables.put("recorddetails", new HashSet<String>(Arrays.asList("records", "habits", "habitVersions", "sortOrders")));
        viewTables.put("statsview", new HashSet<String>(Arrays.asList("records")));
        viewTables.put("reminderdetails", new HashSet<String>(Arrays.asList("habitReminders", "habits", "presets")));
        viewTables.put("reminderstatsview", new HashSet<String>(Arrays.asList("records")));
        viewTables.put("challengedailycountview", new HashSet<String>(Arrays.asList("challengeRecords")));
        viewTables.put("challengehabitview", new HashSet<String>(Arrays.asList("challengeTemplates", "challengeHabits")));
        viewTables.put("challengereminderview", new HashSet<String>(Arrays.asList("challengeReminders", "challengePresets")));
        viewTables.put("challengeinfotextview", new HashSet<String>(Arrays.asList("infoText", "challengePresets")));
        viewTables.put("dailystatsview", new HashSet<String>(Arrays.asList("records")));
        viewTables.put("challengeglobalcountview", new HashSet<String>(Arrays.asList("challengeRecords")));
        viewTables.put("challengerecordview", new HashSet<String>(Arrays.asList("challengeRecords", "challengeTemplates", "challengeHabits")));
        viewTables.put("challengestatusview", new HashSet<String>(Arrays.asList("challenges", "challengePresets", "challengeRecords")));
        viewTables.put("habitinfotextview", new HashSet<String>(Arrays.asList("infoText", "presets")));
        viewTables.put("challengeview", new HashSet<String>(Arrays.asList("challengePresets", "challenges", "infoText", "challengeRecords")));
        viewTables.put("challengeremindersview", new HashSet<String>(Arrays.asList("challenges", "challengePresets", "challengeRecords")));
        // The trailing names are the 20 observed tables and match the list in clearAllTables. A
        // table that is missing here raises no change notifications for its observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "categories",
                "generalReminders", "habits", "habitReminders", "habitVersions", "habitPauses",
                "presets", "records", "scheduleUpdate", "sortOrders", "day_popups", "presetUnits",
                "challengePresets", "challengeStats", "challenges", "challengeTemplates",
                "challengeHabits", "challengeRecords", "challengeReminders", "infoText");
    }

    /**
     * Lets the schema delegate, which lives outside this class, start invalidation tracking on a
     * newly opened connection.
     */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public void clearAllTables() {
        // Empties the same 20 tables, in the same order, that the tracker observes; a new table
        // belongs in both lists.
        super.performClear(true, "categories", "generalReminders", "habits", "habitReminders",
                "habitVersions", "habitPauses", "presets", "records", "scheduleUpdate", "sortOrders",
                "day_popups", "presetUnits", "challengePresets", "challengeStats", "challenges",
                "challengeTemplates", "challengeHabits", "challengeRecords", "challengeReminders",
                "infoText");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO interface maps to an empty list, so none of them needs a type converter. The
        // 16 keys are exactly the interfaces the accessors below return.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HabitChangeHandler.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HabitDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PresetDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HabitRecordDao2.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HabitRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HabitReminderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderCountDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderDao2.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ScheduleUpdateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StatsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PresetSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PopupDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChallengeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InfoTextDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto-migration spec classes are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list whatever specs are passed, so this class gives Room no automatic
        // migrations.
        final List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final HabitDao habitDao() {
        // Double-checked locking: the unlocked read of the volatile field serves every call after
        // the first. The second check inside synchronized(this) stops two threads that both saw
        // null from building two DAOs. volatile makes the fully built object visible to threads
        // that skip the lock.
        if (habitDao != null) {
            return habitDao;
        } else {
            synchronized(this) {
                if(habitDao == null) {
                    habitDao = new HabitDaoImpl2(this);
                }
                return habitDao;
            }
        }
    }

    @Override
    public final HabitRecordDao2 habitRecordDao2() {
        // Same lazy pattern as habitDao(); HabitRecordDao2 is served by HabitRecordDaoImpl2.
        if (habitRecordDao2 != null) {
            return habitRecordDao2;
        } else {
            synchronized(this) {
                if(habitRecordDao2 == null) {
                    habitRecordDao2 = new HabitRecordDaoImpl2(this);
                }
                return habitRecordDao2;
            }
        }
    }

    @Override
    public final HabitRecordDao habitRecordDao() {
        // Served by HabitRecordDaoImpl, a separate object from the one habitRecordDao2() returns.
        if (habitRecordDao != null) {
            return habitRecordDao;
        } else {
            synchronized(this) {
                if(habitRecordDao == null) {
                    habitRecordDao = new HabitRecordDaoImpl(this);
                }
                return habitRecordDao;
            }
        }
    }

    @Override
    public final HabitReminderDao habitReminderDao() {
        // The lock is this database object, shared by every accessor, so first calls to different
        // DAOs wait for one another.
        if (habitReminderDao != null) {
            return habitReminderDao;
        } else {
            synchronized(this) {
                if(habitReminderDao == null) {
                    habitReminderDao = new HabitReminderDaoImpl(this);
                }
                return habitReminderDao;
            }
        }
    }

    @Override
    public final PresetDao presetDao() {
        // Once set, the field is never reset in this class, so every later call returns the same
        // PresetDaoImpl.
        if (presetDao != null) {
            return presetDao;
        } else {
            synchronized(this) {
                if(presetDao == null) {
                    presetDao = new PresetDaoImpl(this);
                }
                return presetDao;
            }
        }
    }

    @Override
    public final ReminderDao reminderDao() {
        // ReminderDao is served by ReminderDaoImpl, which is distinct from the object
        // reminderDao2() returns.
        if (reminderDao != null) {
            return reminderDao;
        } else {
            synchronized(this) {
                if(reminderDao == null) {
                    reminderDao = new ReminderDaoImpl(this);
                }
                return reminderDao;
            }
        }
    }

    @Override
    public final ReminderCountDao reminderCountDao() {
        // Built at most once per database instance, like the other DAOs.
        if (reminderCountDao != null) {
            return reminderCountDao;
        } else {
            synchronized(this) {
                if(reminderCountDao == null) {
                    reminderCountDao = new ReminderCountDaoImpl(this);
                }
                return reminderCountDao;
            }
        }
    }

    @Override
    public final StatsDao statsDao() {
        // StatsDao is served by StatsDaoImpl, built on first use.
        if (statsDao != null) {
            return statsDao;
        } else {
            synchronized(this) {
                if(statsDao == null) {
                    statsDao = new StatsDaoImpl(this);
                }
                return statsDao;
            }
        }
    }

    @Override
    public final PresetSource presetSource() {
        // PresetSource is served by an AppDatabaseCallback built with this database.
        if (presetSource != null) {
            return presetSource;
        } else {
            synchronized(this) {
                if(presetSource == null) {
                    presetSource = new AppDatabaseCallback(this);
                }
                return presetSource;
            }
        }
    }

    @Override
    public final CategoryDao categoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    @Override
    public final HabitChangeHandler habitChangeHandler() {
        // HabitChangeHandler is served by HabitDaoImpl, while habitDao() uses HabitDaoImpl2, so
        // the two accessors return different objects.
        if (habitChangeHandler != null) {
            return habitChangeHandler;
        } else {
            synchronized(this) {
                if(habitChangeHandler == null) {
                    habitChangeHandler = new HabitDaoImpl(this);
                }
                return habitChangeHandler;
            }
        }
    }

    @Override
    public final ReminderDao2 reminderDao2() {
        // ReminderDao2 is served by GeneralReminderDaoImpl.
        if (reminderDao2 != null) {
            return reminderDao2;
        } else {
            synchronized(this) {
                if(reminderDao2 == null) {
                    reminderDao2 = new GeneralReminderDaoImpl(this);
                }
                return reminderDao2;
            }
        }
    }

    @Override
    public final ScheduleUpdateDao scheduleUpdateDao() {
        // ScheduleUpdateDao is served by ScheduleUpdateDaoImpl, built on first use.
        if (scheduleUpdateDao != null) {
            return scheduleUpdateDao;
        } else {
            synchronized(this) {
                if(scheduleUpdateDao == null) {
                    scheduleUpdateDao = new ScheduleUpdateDaoImpl(this);
                }
                return scheduleUpdateDao;
            }
        }
    }

    @Override
    public final PopupDao popupDao() {
        // PopupDao is served by PopupDaoImpl, cached after the first call.
        if (popupDao != null) {
            return popupDao;
        } else {
            synchronized(this) {
                if(popupDao == null) {
                    popupDao = new PopupDaoImpl(this);
                }
                return popupDao;
            }
        }
    }

    @Override
    public final ChallengeDao challengeDao() {
        // ChallengeDao is served by ChallengeDaoImpl, cached after the first call.
        if (challengeDao != null) {
            return challengeDao;
        } else {
            synchronized(this) {
                if(challengeDao == null) {
                    challengeDao = new ChallengeDaoImpl(this);
                }
                return challengeDao;
            }
        }
    }

    @Override
    public final InfoTextDao infoTextDao() {
        // InfoTextDao is served by InfoTextDaoImpl. Like every accessor here, it never returns
        // null, because the field is assigned before it is returned.
        if (infoTextDao != null) {
            return infoTextDao;
        } else {
            synchronized(this) {
                if(infoTextDao == null) {
                    infoTextDao = new InfoTextDaoImpl(this);
                }
                return infoTextDao;
            }
        }
    }
}

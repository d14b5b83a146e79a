/*
 * Runs one of several unrelated tasks chosen by an integer kind, with target supplying the object
 * that task needs and p0 the object it works on. Kind 0 reads all non-deleted habits over a SQLite
 * connection, fills four related lists per habit in bulk through HabitDaoImpl2 and returns them as
 * CompositeHabit records. Kind 1 tints a drawable with a ColoredDrawableProvider's color, and kind
 * 8 turns a CategoryEntity into a CategoryItem using Application resources. Any other kind
 * configures the given KoinApplication for DefaultApp. Both target and p0 are cast per branch, so
 * a mismatched pair fails with ClassCastException rather than returning a result.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.data.query

import app.db.schema.TypeConverters

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import java.util.ArrayList
import org.threeten.bp.LocalDateTime
import app.analytics.AnalyticsModule
import app.di.BillingModule
import app.di.ChallengeModule
import app.di.CoreModule
import app.di.DataModules
import app.di.HabitModule
import app.di.NavigationModule
import app.di.NotificationModule
import app.di.OnboardingModule
import app.di.PreferencesModule
import app.di.ReminderModule
import app.di2.SettingsModule
import app.di.StatsModule
import app.di.StorageModule
import app.di2.FactoryModule
import app.screens.ScreensModule
import app.startup.KoinDeclarationFunction
import app.widget.WidgetModule
import com.brivirel.productive.DefaultApp
import android.graphics.drawable.Drawable
import android.app.Application
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.ui.screens.create_habit.CategoryItem
import app.calendar.ColoredDrawableProvider
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * A Function1 whose behaviour is fixed at construction: kind picks the branch in invoke and target
 * is cast to that branch's receiver type, so the same class serves callbacks that share no types.
 */
class MultiTaskFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch returns a value or throws, so the caller must know which concrete type each
     * kind yields: a list of CompositeHabit, a Drawable, a CategoryItem or Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The caller hands in an open connection; this branch only prepares and closes its
                // own statement and never closes db.
                val db = p0 as SQLiteConnection
                val habitDaoImpl = this.target as HabitDaoImpl2
                val converters = habitDaoImpl.converters

                // Ordering by id fixes the order of the returned list; rows with deleted other
                // than 0 never reach either pass.
                val _cursor: androidx.sqlite.SQLiteStatement = db.prepare("SELECT * FROM habits WHERE deleted = 0 ORDER BY id")
                try {
                    // Indexes are resolved by column name once, before stepping, so a schema
                    // without one of these columns throws here instead of reading a wrong column.
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "presetId")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfCreatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "createdAt")
                    val _cursorIndexOfUpdatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "updatedAt")
                    val _cursorIndexOfDeleted: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfAlwaysFree: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "alwaysFree")
                    // Four maps, each from habit id to the list for one relation; the keys come
                    // from the first pass and the lists stay shared with the CompositeHabit
                    // records built later.
                    val _collectionHabitVersions: LongSparseArray<ArrayList<HabitVersionEntity>> =
                        LongSparseArray<ArrayList<HabitVersionEntity>>()
                    val _collectionHabitPauses: LongSparseArray<ArrayList<HabitPauseEntity>> =
                        LongSparseArray<ArrayList<HabitPauseEntity>>()
                    val _collectionHabitReminders: LongSparseArray<ArrayList<HabitReminderEntity>> =
                        LongSparseArray<ArrayList<HabitReminderEntity>>()
                    val _collectionSortOrders: LongSparseArray<ArrayList<SortOrderEntity>> =
                        LongSparseArray<ArrayList<SortOrderEntity>>()
                    // First pass: prepare an empty relation list for every habit id
                    while (_cursor.step()) {
                        // The containsKey guard keeps a single list per id, so a repeated id would
                        // share one list instead of replacing a list that was already placed.
                        val _tmpKey: Long = _cursor.getLong(_cursorIndexOfId).toLong()
                        if (!_collectionHabitVersions.containsKey(_tmpKey)) {
                            _collectionHabitVersions.put(_tmpKey, ArrayList<HabitVersionEntity>())
                        }
                        val _tmpKey_1: Long = _cursor.getLong(_cursorIndexOfId).toLong()
                        if (!_collectionHabitPauses.containsKey(_tmpKey_1)) {
                            _collectionHabitPauses.put(_tmpKey_1, ArrayList<HabitPauseEntity>())
                        }
                        val _tmpKey_2: Long = _cursor.getLong(_cursorIndexOfId).toLong()
                        if (!_collectionHabitReminders.containsKey(_tmpKey_2)) {
                            _collectionHabitReminders.put(_tmpKey_2, ArrayList<HabitReminderEntity>())
                        }
                        val _tmpKey_3: Long = _cursor.getLong(_cursorIndexOfId).toLong()
                        if (!_collectionSortOrders.containsKey(_tmpKey_3)) {
                            _collectionSortOrders.put(_tmpKey_3, ArrayList<SortOrderEntity>())
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows again; without
                    // it step would return false at once and the result would be empty.
                    _cursor.reset()
                    // Each loader gets the connection and a map keyed by every selected habit id;
                    // the lists it fills are the ones read back by id in the second pass.
                    habitDaoImpl.loadVersions(db, _collectionHabitVersions)
                    habitDaoImpl.loadPauses(db, _collectionHabitPauses)
                    habitDaoImpl.loadReminders(db, _collectionHabitReminders)
                    habitDaoImpl.loadSortOrders(db, _collectionSortOrders)
                    val _result: ArrayList<CompositeHabit> = ArrayList<CompositeHabit>()
                    // Second pass: rebuilds each habit row as a HabitEntity and pairs it with its
                    // four lists.
                    while (_cursor.step()) {
                        val _entity: HabitEntity
                        val _tmpId: ValidId = ValidId(_cursor.getLong(_cursorIndexOfId).toLong())
                        val _tmpPresetId: NonNullId = NonNullId.of(_cursor.getLong(_cursorIndexOfPresetId).toLong())
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getText(_cursorIndexOfName)
                        }
                        val _tmpName: NonEmptyString = TypeConverters.toNonEmptyString(_tmp)
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getText(_cursorIndexOfIcon)
                        }
                        val _tmpIcon: DrawableResId = TypeConverters.toDrawableResId(_tmp_1)
                        // The stored color is read as a Long and cut to its low 32 bits, so
                        // 4279312947 (0xFF112233) becomes the Int -15654349, the same ARGB bits.
                        val _tmpColor: Color = Color(_cursor.getLong(_cursorIndexOfColor).toInt())
                        val _tmpCreatedAt: LocalDateTime = TypeConverters.toLocalDateTime(_cursor.getLong(_cursorIndexOfCreatedAt))
                        val _tmpUpdatedAt: LocalDateTime = TypeConverters.toLocalDateTime(_cursor.getLong(_cursorIndexOfUpdatedAt))
                        // Any non-zero value reads as true, but the query keeps only deleted = 0,
                        // so this is false for every row returned here.
                        val _tmpDeleted: Boolean = _cursor.getLong(_cursorIndexOfDeleted).toInt() != 0
                        val _tmpAlwaysFree: Boolean = _cursor.getLong(_cursorIndexOfAlwaysFree).toInt() != 0
                        _entity = HabitEntity(_tmpId, _tmpPresetId, _tmpName, _tmpIcon, _tmpColor, _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree)
                        // Each id got a list in the first pass, which is what the non-null
                        // assertions below rely on; an id missing from a map would throw
                        // NullPointerException there.
                        val _tmpHabitVersionsCollection: ArrayList<HabitVersionEntity>? = _collectionHabitVersions.get(_cursor.getLong(_cursorIndexOfId).toLong())
                        val _tmpHabitPausesCollection: ArrayList<HabitPauseEntity>? = _collectionHabitPauses.get(_cursor.getLong(_cursorIndexOfId).toLong())
                        val _tmpHabitRemindersCollection: ArrayList<HabitReminderEntity>? = _collectionHabitReminders.get(_cursor.getLong(_cursorIndexOfId).toLong())
                        val _tmpSortOrdersCollection: ArrayList<SortOrderEntity>? = _collectionSortOrders.get(_cursor.getLong(_cursorIndexOfId).toLong())
                        _result.add(
                            CompositeHabit(
                                _entity,
                                _tmpHabitVersionsCollection!!,
                                _tmpHabitPausesCollection!!,
                                _tmpHabitRemindersCollection!!,
                                _tmpSortOrdersCollection!!
                            )
                        )
                    }
                    // An empty table yields an empty list, since neither loop body runs.
                    return _result
                } finally {
                    // Closing in finally releases the statement even when a cast, converter or
                    // loader throws.
                    _cursor.close()
                }
            }

            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            1 -> {
                val it = p0 as Drawable
                val tinted = it.mutate()
                // setTint takes the raw color Int stored in v.
                tinted.setTint(((this.target as ColoredDrawableProvider).color).v)
                return tinted
            }

            // The numeric id becomes the item's String id, and the background, title and
            // description resources are resolved through the Application context.
            8 -> {
                return (p0 as CategoryEntity).let {
                    val ctx = (this.target as Application)
                    val id = it.id
                    CategoryItem(
                        iconRes = ctx.getDrawableId(it.background),
                        id = id.toString(),
                        title = ctx.getStringRes(it.title),
                        description = ctx.getStringRes(it.description)
                    )
                }
            }

            else -> {
                // Registers the application context, then loads the app modules, timing the load when INFO logging is on
                val koinApplication = p0 as KoinApplication
                // The target must be the DefaultApp instance; it is passed into the declaration
                // that registers the Android context.
                val app = this.target as DefaultApp
                val koin = koinApplication.koin
                val logger = koin.logger
                val level = Level.INFO
                // The INFO check is made once and reused, so this message is written only when the
                // Koin logger is at INFO or a finer level.
                val infoEnabled = logger.isAt(level)
                val koinLogger = koin.logger
                if (infoEnabled) {
                    koinLogger.log(level, "[init] declare Android Context")
                }
                // A fresh Module is filled by the declaration function and loaded by itself in a
                // separate call, before the list below.
                val contextDeclaration = KoinDeclarationFunction(1, app)
                val contextModule = Module()
                contextDeclaration.invoke(contextModule)
                koin.loadModules(listOf(contextModule), true)

                // The list order is the order handed to Koin in one call.
                val modules = arrayListOf(
                    CoreModule.module,
                    FactoryModule.module,
                    StorageModule.module,
                    DataModules.databaseModule,
                    PreferencesModule.module,
                    DataModules.repositoryModule,
                    DataModules.mapperModule,
                    AnalyticsModule.module,
                    ChallengeModule.module,
                    HabitModule.module,
                    StatsModule.module,
                    DataModules.interactorModule,
                    ReminderModule.module,
                    NotificationModule.module,
                    SettingsModule.module,
                    BillingModule.module,
                    OnboardingModule.module,
                    ScreensModule.module,
                    WidgetModule.module,
                    NavigationModule.module
                )

                // KoinApplication.modules loads the list with the application's allowOverride flag
                // (the context module above always passes true), timing the load and logging the
                // definition count when INFO logging is on.
                koinApplication.modules(modules)
                // Returns Unit because this branch works only through side effects on the
                // KoinApplication.
                return Unit
            }
        }
        // Kinds 2 to 7 and 9 are in MultiTaskFunctionOtherParts.kt.
    }
}

/*
 * Maps an integer kind to one Koin definition body behind an untyped Function2. invoke casts its
 * first argument to Scope and resolves every constructor argument from it, some by string
 * qualifier, while the second argument and the marker byte are never read. Kinds 0, 1, 2, 4, 5 and
 * 6 build one object each, and kind 3 and every other value throw IllegalStateException.
 */
package app.di2

import arrow.core.None
import app.database.migrations.MultiStepMigration
import app.habit.schedule.HabitRecordScheduler
import reminder.notification.ReminderNotifier
import app.reminders2.FeaturePromoNotifier
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.NewHabitViewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin definition factory; kind selects which dependency is built.
class FeatureDefinitions3(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Function2<Any?, Any?, Any?> {

    // The single-argument form always builds the composable entry (kind 7).
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(7, 0)

    override fun invoke(
        scope: Any?,
        parameters: Any?
    ): Any {
        when (kind) {
            0 -> {
                // scope must be a Scope here, or the cast throws ClassCastException; parameters is ignored by
                // kinds 0 to 6.
                scope as Scope
                // Only a definition registered under the bundled_migration_4_5 qualifier satisfies
                // this lookup; an unqualified one of the same type does not.
                return MultiStepMigration(scope.get(qualifier = StringQualifier("bundled_migration_4_5")))
            }
            1 -> {
                scope as Scope
                // Named arguments tie each scope.get() to its parameter, whose declared type
                // decides what is resolved.
                return HabitRecordScheduler(
                    repeatDateCalculator = scope.get(),
                    idGenerator = scope.get(),
                    habitCalendar = scope.get(),
                    repeatMaskUtils = scope.get()
                )
            }
            2 -> {
                scope as Scope
                // The type argument is fixed to Any?. Three dependencies come from distinct string
                // qualifiers, and actionsFactory is given arrow's None instead of being resolved.
                return ReminderNotifier<Any?>(
                    scope.get(),
                    channel = scope.get(qualifier = StringQualifier("subs-channel-factory")),
                    config = scope.get(),
                    actionProvider = scope.get(qualifier = StringQualifier("subs-data-factory")),
                    permissionChecker = scope.get(qualifier = StringQualifier("KOIN_NOTIFICATIONS_STATUS")),
                    actionsFactory = None
                )
            }
            // Kind 3 has no branch here and reaches the else throw.
            4 -> {
                scope as Scope
                return FeaturePromoNotifier(
                    scope.get()
                )
            }
            5 -> {
                scope as Scope
                return CreateHabitViewModel(
                    scope.get(),
                    scope.get()
                )
            }
            6 -> {
                scope as Scope
                // Each unqualified get infers its type from the matching constructor parameter, so
                // reordering NewHabitViewModel's parameters changes what is resolved. The ninth
                // slot uses habit_subs_hook and the last uses reminders_subs_hook.
                return NewHabitViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(qualifier = StringQualifier("habit_subs_hook")),
                    scope.get(),
                    // The two slots whose classes (Navigator, PreferencesRepository) nobody declares: nothing registered, null.
                    scope.getOrNull(),
                    scope.getOrNull(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(qualifier = StringQualifier("reminders_subs_hook"))
                )
            }
            else -> throw IllegalStateException("FeatureDefinitions3: kind $kind is not built here (see FeatureDefinitions3OtherParts.kt)")
        }
        return Unit
    }
}

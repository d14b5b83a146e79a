/*
 * Turns an editable habit snapshot into a CompositeHabit after checking each field. buildHabit
 * runs one checker per snapshot field, each giving an Option. It turns each into an Either tagged
 * with that field's FieldSignature, then reports the first failing field or builds the habit. On
 * success the checked values go to a HabitVersionScheduler obtained from Koin, together with the
 * editor's ids, timestamps, existing versions, pauses and reminders, and the scheduler produces
 * the versions list. The snapshot is mutable and is read at build time, so the result reflects
 * whatever it holds when buildHabit is called.
 */
package app.habit.schedule

import app.bitmask.contains as hasBit
import app.data.habit.ChangeResult
import arrow.core.Either
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Holds one habit being edited: the mutable snapshot, plus the stored versions, pauses and
 * reminders that are carried into the built habit. presetId defaults to InvalidId when no preset
 * is given.
 */
class HabitEditor(
    val id: ValidId,
    val presetId: NonNullId = InvalidId(),
    var snapshot: Snapshot,
    val versions: List<HabitVersionEntity> = ArrayList(),
    val pauses: List<HabitPauseEntity> = ArrayList(),
    val reminders: List<HabitReminderEntity> = ArrayList(),
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val alwaysFree: Boolean = false
): KoinComponent {
    /**
     * Resolved from Koin on first use, which happens only inside toCompositeHabit; SYNCHRONIZED
     * means concurrent first accesses share a single resolved instance.
     */
    private val presetLazy: Lazy<HabitVersionScheduler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<HabitVersionScheduler>()
    }
    /**
     * Captured when the editor object is constructed and passed to HabitEntity after createdAt. It
     * is left out of equals, hashCode and toString, so editors made at different moments from the
     * same values compare equal.
     */
    val initializedAt = LocalDateTime.now()

    /**
     * Bundle of field values that each passed their checker; it is created only when all seven
     * checks succeed.
     */
    data class ValidationResult(
        val name: NonEmptyString,
        val icon: DrawableResId,
        val color: Color,
        val unitsGoal: UnitsGoal,
        val repeatMask: BitMask,
        val timeOfDayMask: BitMask,
        val finiteGoal: FiniteGoal,
    )

    /**
     * Every field is checked up front whatever the earlier results, yet a Left carries just one
     * signature.
     */
    fun buildHabit(): Either<FieldSignature,CompositeHabit>{

        // The name passes only when the customization holds a value and NonEmptyString.of also
        // yields one; a failure at either step becomes Left(Name).
        val name = snapshot.customization.name
            .flatMap { NonEmptyString.of(it) }
            .wrapResult(FieldSignature.Name)
        val icon = snapshot.customization.icon
            .wrapResult(FieldSignature.Icon)
        val color = snapshot.customization.color
            .wrapResult(FieldSignature.Color)

        val unitsGoal = snapshot.unitsGoal
            .resultChecker(snapshot)
            .wrapResult(FieldSignature.UnitsGoal)
        val repeate = snapshot.repeatMask
            .resultChecker(snapshot)
            .wrapResult(FieldSignature.Repeat)
        // The overload without arguments is the times-of-day checker, while the repeat mask above
        // uses the one that reads the snapshot's repeat mode.
        val timesOfDay = snapshot.timesOfDayMask
            .resultChecker()
            .wrapResult(FieldSignature.TimesOfDay)
        val finiteGoal = snapshot.finiteGoal
            .resultChecker(snapshot)
            .wrapResult(FieldSignature.FiniteGoal)



        val result = when {
            name is Either.Right && icon is Either.Right && color is Either.Right && unitsGoal is Either.Right && repeate is Either.Right && timesOfDay is Either.Right && finiteGoal is Either.Right -> Either.Right(
                ValidationResult(
                    name = name.value,
                    icon = icon.value,
                    color = color.value,
                    unitsGoal = unitsGoal.value,
                    repeatMask = repeate.value,
                    finiteGoal = finiteGoal.value,
                    timeOfDayMask = timesOfDay.value
                )
            )

            // Failures are reported in this fixed order. With both name and color missing the
            // result is Left(Name), and the color failure only shows once the name passes.
            name is Either.Left -> Either.Left(name.value)
            icon is Either.Left -> Either.Left(icon.value)
            color is Either.Left -> Either.Left(color.value)
            unitsGoal is Either.Left -> Either.Left(unitsGoal.value)
            repeate is Either.Left -> Either.Left(repeate.value)
            timesOfDay is Either.Left -> Either.Left(timesOfDay.value)
            finiteGoal is Either.Left -> Either.Left(finiteGoal.value)
            else -> Either.Left(FieldSignature.Other)
        }
        // The scheduler is resolved and the habit built only on success; a Left is returned
        // unchanged.
        return result.map { it.toCompositeHabit() }
    }

    // Builds the habit from the validated fields plus the editor's ids, timestamps, pauses and
    // reminders; its versions come from the version scheduler.
    private fun ValidationResult.toCompositeHabit(): CompositeHabit {
        val habit = HabitEntity(id, presetId, name, icon, color, createdAt, initializedAt, false, alwaysFree)
        val finite = snapshot.finiteGoal
        // A DATE goal is stored as its epoch day, so both goal types fit the one Long field.
        val goalAmount = if (finite.type == FiniteGoalType.DATE) finite.dateGoal.toEpochDay() else finite.countGoal.toLong()
        // Whether any existing version is locked is computed here and passed along with the
        // current versions wrapped in ChangeResult; the scheduler's resulting items become the
        // habit's versions.
        val newVersions = presetLazy.value.updateVersions(
            habit, snapshot.repeat, repeatMask, timeOfDayMask, snapshot.oneTimeDate,
            unitsGoal.enabled, unitsGoal.unitOfMeasurement, unitsGoal.goal,
            finite.enabled, finite.type, goalAmount, versions.any { it.isLocked }, ChangeResult(versions), false
        )
        // Pauses and reminders are copied into new mutable lists, so later changes to the built
        // habit's lists leave the editor's lists as they are.
        return CompositeHabit(habit, newVersions.items.toMutableList(), pauses.toMutableList(), reminders.toMutableList())
    }

    /**
     * A disabled finite goal always passes. When enabled, a date goal before today fails, and a
     * count goal fails if it is zero, or if the units goal is also enabled and larger: a units
     * goal of 5 with a count goal of 3 fails, and a count goal of 5 passes.
     */
    private fun FiniteGoal.resultChecker(snapshot: Snapshot): Outcome<FiniteGoal>{
        if (enabled && type == FiniteGoalType.DATE && dateGoal < LocalDate.now()) return None
        if (enabled && type == FiniteGoalType.COUNT && countGoal == 0) return None
        if (enabled && type == FiniteGoalType.COUNT && countGoal < snapshot.unitsGoal.goal && snapshot.unitsGoal.enabled) return None

        return Some(this)
    }

    // Rejects repeat masks whose selected flags contradict each other for the chosen repeat mode.
    private fun BitMask.resultChecker(snapshot: Snapshot): Outcome<BitMask>{
        return when (snapshot.repeat){
            Repeat.DAILY -> {
                // Collects the Daily flags set in the mask. EVERY may only appear alone, and a
                // mask with no Daily flags passes.
                val flags = Repeat.Daily.values().mapNotNull { daily ->
                    if (this.hasBit(daily)) daily else null
                }
                if (flags.contains(Repeat.Daily.EVERY) && flags.any { it != Repeat.Daily.EVERY}) None
                else Some(this)
            }

            // One-time habits accept any mask without checking it.
            Repeat.ONE_TIME -> Some(this)
            Repeat.WEEKLY -> {
                val flags = Repeat.Weekly.values().mapNotNull { daily ->
                    if (this.hasBit(daily)) daily else null
                }
                // At most one Weekly flag may be set; a mask with none set also passes.
                if (flags.size > 1) None else Some(this)
            }
            Repeat.MONTHLY ->{
                val flags = Repeat.Monthly.values().mapNotNull { daily ->
                    if (this.hasBit(daily)) daily else null
                }
                // True when the mask does not hold exactly one of ONCE, TWICE or THRICE, which
                // makes the mask fail.
                val hasCountMonthly = flags
                    .filter { it == Repeat.Monthly.ONCE || it == Repeat.Monthly.TWICE || it == Repeat.Monthly.THRICE }
                    .let { targetFlags -> targetFlags.size != 1 }

                // Likewise true unless exactly one of START, MIDDLE, END or ANY is set. For
                // example ONCE with START passes, TWICE with START and END fails, and ONCE alone
                // fails for lacking a period flag.
                val hasPeriodFlag = flags
                    .filter { it == Repeat.Monthly.START || it == Repeat.Monthly.MIDDLE || it == Repeat.Monthly.END || it == Repeat.Monthly.ANY }
                    .let { targetFlags -> targetFlags.size != 1 }

                if (hasCountMonthly || hasPeriodFlag) None else Some(this)

            }

        }
    }

    /**
     * An enabled units goal must be nonzero; a disabled one passes whatever its goal.
     */
    private fun UnitsGoal.resultChecker(snapshot: Snapshot): Outcome<UnitsGoal> {
        if (enabled && goal == 0) return None
        return Some(this)
    }

    // Times-of-day mask: empty, or "any time" combined with specific times, is rejected.
    private fun BitMask.resultChecker(): Outcome<BitMask> {
        // A zero mask has no time selected and fails before any flags are read.
        if (value == 0L) return None
        val flags = TimeOfDay.values().mapNotNull { daily ->
            if (this.hasBit(daily)) daily else null
        }

        // ANY_TIME together with any other time of day fails, while one or more specific times
        // without ANY_TIME pass.
        return if (flags.contains(TimeOfDay.ANY_TIME) && flags.any { it != TimeOfDay.ANY_TIME}) None else Some(this)
    }

    /**
     * Bridges each checker's Option to an Either: Some becomes Right holding its value, and None
     * becomes Left holding the given field signature.
     */
    private fun <T: Any?> Outcome<T>.wrapResult(
        fieldSignature: FieldSignature
    ): Either<FieldSignature, T>{
        return when (this) {
            is Some -> Either.Right(value)
            is None -> Either.Left(fieldSignature)
        }
    }

    /**
     * Mutable holder of the units goal, with hand-written copy, equals and hashCode over all three
     * fields. Because the fields are var, its hash changes when they change, so it should not be
     * mutated while used as a key in a hashed collection, including inside a Snapshot.
     */
    class UnitsGoal(var goal: Int, var unitOfMeasurement: UnitOfMeasurement, var enabled: Boolean) {
        fun copy(
            goal: Int = this.goal,
            unitOfMeasurement: UnitOfMeasurement = this.unitOfMeasurement,
            enabled: Boolean = this.enabled,
        ): UnitsGoal = UnitsGoal(goal, unitOfMeasurement, enabled)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnitsGoal) return false

            if (enabled != other.enabled) return false
            if (unitOfMeasurement != other.unitOfMeasurement) return false
            if (goal != other.goal) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + unitOfMeasurement.hashCode()
            result = 31 * result + goal.hashCode()
            return result
        }

        override fun toString(): String = "UnitsGoal(enabled=$enabled, unitOfMeasurement=$unitOfMeasurement, goal=$goal)"
    }
    /**
     * The editable state that buildHabit checks. Its vars may be changed in place, and its
     * generated equality covers every field, including the mutable UnitsGoal and Customization.
     */
    data class Snapshot(
        val title: Outcome<NonEmptyString?>,
        var customization: Customization,
        var unitsGoal: UnitsGoal,
        var repeat: Repeat,
        var repeatMask: BitMask,
        var timesOfDayMask: BitMask,
        var finiteGoal: FiniteGoal,
        var oneTimeDate: LocalDate,
    )

    /**
     * Only one of dateGoal or countGoal is checked and stored, chosen by type; the other is
     * carried along unused.
     */
    data class FiniteGoal(var enabled: Boolean, var type: FiniteGoalType, var dateGoal: LocalDate, var countGoal: Int)


    /**
     * Each field is an Option, so a missing name, icon or color fails with its own signature.
     * Equality compares the Options themselves, so None equals None.
     */
    class Customization(
        var name: Outcome<String>,
        var icon: Outcome<DrawableResId>,
        var color: Outcome<Color>
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Customization) return false

            if (name != other.name) return false
            if (icon != other.icon) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + color.hashCode()
            return result
        }

        override fun toString(): String {
            return "Customization(name=$name, icon=$icon, color=$color)"
        }


    }

    override fun toString(): String {
        return "HabitEditor(id=$id, presetId=$presetId, snapshot=$snapshot, versions=$versions, pauses=$pauses, reminders=$reminders, createdAt=$createdAt, alwaysFree=$alwaysFree)"
    }

    /**
     * Compares every constructor value; the snapshot and the three lists are compared through
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HabitEditor) return false

        if (id != other.id) return false
        if (presetId != other.presetId) return false
        if (snapshot != other.snapshot) return false
        if (versions != other.versions) return false
        if (pauses != other.pauses) return false
        if (reminders != other.reminders) return false
        if (createdAt != other.createdAt) return false
        if (alwaysFree != other.alwaysFree) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, so editors that compare equal also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + presetId.hashCode()
        result = 31 * result + snapshot.hashCode()
        result = 31 * result + versions.hashCode()
        result = 31 * result + pauses.hashCode()
        result = 31 * result + reminders.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + alwaysFree.hashCode()
        return result
    }

}

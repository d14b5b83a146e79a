/*
 * Builds the app's built-in catalogue of preset habits from Android resource ids and fixed
 * scheduling values. Each entry goes through createHabit, which uses the held Context to wrap the
 * id, name, description, icon and colour into model types, bundles the schedule fields into a
 * PresetMapper, and hands both to EntityFactories.produce. getHabits returns one entry per id from
 * 1 to 68. getExtraHabits returns the seven entries from that list that name id 13 among their
 * related ids, repeated with identical arguments, plus ids 69 to 76. Both lists are rebuilt on
 * every call, and neither method depends on the other or on call order.
 */
package app.entity.factory

import android.content.Context
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import validation.EntityFactories
import org.threeten.bp.LocalDate
import app.data.habit.ChangeResult
import arrow.core.Some
import support.collectionOf

/**
 * Holds only the Context, which createHabit uses for every lookup. It passes the Context's
 * resources to the two string wrappers and the icon wrapper, and the Context itself to Color.of.
 * Build it with a Context whose resources contain the R ids referenced below; the Context is kept
 * in a val for the life of the instance.
 */
class DefaultHabits(
        private val context: Context
) {

    /**
     * Produces one preset habit. The habit id goes through ValidId.of and that result is passed on
     * as it is. Each related id is also run through ValidId.of, and only the Some results are
     * kept, in their original order: [12, 13] with both valid yields two ids, and an empty list
     * yields a ChangeResult built from an empty list. context.resources is read at call time.
     * PresetMapper receives startDate before completionsRequiredPerUnitOfTime, the reverse of
     * their order in this signature. startDate is nullable and defaults to epoch day zero. pinned
     * defaults to false, and no entry in this class overrides it.
     */
    fun createHabit(
            habitId: Long,
            defaultRelatedHabits: List<Long>,
            nameResId: Int,
            descriptionResId: Int,
            iconResId: Int,
            colorResId: Int,
            repeat: Repeat,
            daysOfWeek: BitMask,
            timesOfDay: BitMask,
            completionsRequiredPerUnitOfTime: List<Int?>,
            startDate: LocalDate? = LocalDate.ofEpochDay(0),
            pinned: Boolean = false
    ) = EntityFactories.produce(
            ValidId.of(habitId),
            StringResId.of(nameResId, context.resources),
            StringResId.of(descriptionResId, context.resources),
            DrawableResId.of(iconResId, context.resources),
            Color.of(colorResId, context),
            PresetMapper(
                    // only the related ids that are valid are kept
                    ChangeResult(defaultRelatedHabits.map { ValidId.of(it) }.filterIsInstance<Some<ValidId>>().map { it.value }),
                    repeat,
                    daysOfWeek,
                    timesOfDay,
                    startDate,
                    completionsRequiredPerUnitOfTime,
                    pinned
            )
    )

    /**
     * Returns ids 1 to 68 in ascending order, each exactly once. In every entry the completions
     * list has one value per related id, matched by position. Every nonzero value sits at the
     * position of related id 13, as in entry 12, where [1, 3, 6, 9, 13] pairs with [0, 0, 0, 0,
     * 3]. All entries take the default start date except entry 5, which passes the same value
     * explicitly. Every day and time mask here is a raw BitMask number. Entries 12, 24, 25, 29,
     * 33, 54 and 55 are repeated in getExtraHabits, so an edit to one of them must be made in both
     * places to keep the two identical.
     */
    fun getHabits() = collectionOf(listOf(
                /* 1 */
                createHabit(
                        1,
                        arrayListOf(12L),
                        R.string.habit_take_vitamins,
                        R.string.habit_take_vitamins_description,
                        R.drawable.ic_pharmacy,
                        R.color.green,
                        Repeat.MONTHLY,
                        BitMask(66),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 2 */
                createHabit(
                        2,
                        arrayListOf(12L),
                        R.string.habit_morning_walk,
                        R.string.habit_morning_walk_description,
                        R.drawable.ic_directions_walk,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(2),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 3 */
                createHabit(
                        3,
                        arrayListOf(2L, 5L, 9L),
                        R.string.habit_night_stargazing,
                        R.string.habit_night_stargazing_description,
                        R.drawable.ic_telescope,
                        R.color.red,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 4 */
                createHabit(
                        4,
                        arrayListOf(1L, 5L),
                        R.string.habit_practise_some_yoga,
                        R.string.habit_practise_some_yoga_description,
                        R.drawable.ic_accessibility_new,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 5 */
                createHabit(
                        5,
                        arrayListOf(1L, 2L, 3L, 5L, 9L),
                        R.string.habit_brush_your_teeth,
                        R.string.habit_brush_your_teeth_description,
                        R.drawable.ic_spa,
                        R.color.green,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0, 0, 0),
                        startDate = LocalDate.ofEpochDay(0)
                ),

                /* 6 */
                createHabit(
                        6,
                        arrayListOf(2L),
                        R.string.habit_evening_walk,
                        R.string.habit_evening_walk_description,
                        R.drawable.ic_evening_walk,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(5),
                        arrayListOf(0)
                ),

                /* 7 */
                createHabit(
                        7,
                        arrayListOf(5L),
                        R.string.habit_morning_walk_2,
                        R.string.habit_morning_walk_2_description,
                        R.drawable.ic_sun,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 8 */
                createHabit(
                        8,
                        arrayListOf(3L, 5L, 6L),
                        R.string.habit_intermittent_fasting,
                        R.string.habit_intermittent_fasting_description,
                        R.drawable.ic_empty_plate,
                        R.color.red,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 9 */
                createHabit(
                        9,
                        arrayListOf(9L),
                        R.string.habit_stay_focused,
                        R.string.habit_stay_focused_description,
                        R.drawable.ic_target,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 10 */
                createHabit(
                        10,
                        arrayListOf(9L),
                        R.string.habit_eat_healthily,
                        R.string.habit_eat_healthily_description,
                        R.drawable.ic_apple,
                        R.color.red,
                        Repeat.WEEKLY,
                        BitMask(2),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 11 */
                createHabit(
                        11,
                        arrayListOf(1L, 2L, 9L),
                        R.string.habit_drink_4_liters_of_water,
                        R.string.habit_drink_4_liters_of_water_description,
                        R.drawable.ic_water,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(1),
                        arrayListOf(0, 0, 0)
                ),

                /* 12 */
                createHabit(
                        12,
                        arrayListOf(1L, 3L, 6L, 9L, 13L),
                        R.string.habit_take_your_vitamins,
                        R.string.habit_take_your_vitamins_description,
                        R.drawable.ic_vitamins,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0, 0, 3)
                ),

                /* 13 */
                createHabit(
                        13,
                        arrayListOf(9L),
                        R.string.habit_workout,
                        R.string.habit_workout_description,
                        R.drawable.ic_dumbbel_2,
                        R.color.green,
                        Repeat.WEEKLY,
                        BitMask(2),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 14 */
                createHabit(
                        14,
                        arrayListOf(9L),
                        R.string.habit_vegetarian_day,
                        R.string.habit_vegetarian_day_description,
                        R.drawable.ic_salad,
                        R.color.lightGreen,
                        Repeat.WEEKLY,
                        BitMask(2),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 15 */
                createHabit(
                        15,
                        arrayListOf(9L),
                        R.string.habit_vegan_day,
                        R.string.habit_vegan_day_description,
                        R.drawable.ic_grape,
                        R.color.green,
                        Repeat.WEEKLY,
                        BitMask(2),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 16 */
                createHabit(
                        16,
                        arrayListOf(7L, 9L),
                        R.string.habit_no_sugars_day,
                        R.string.habit_no_sugars_day_description,
                        R.drawable.ic_sugar,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(4),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 17 */
                createHabit(
                        17,
                        arrayListOf(9L),
                        R.string.habit_no_meat_day,
                        R.string.habit_no_meat_day_description,
                        R.drawable.ic_meat,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(4),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 18 */
                createHabit(
                        18,
                        arrayListOf(12L),
                        R.string.habit_no_alcohol_day,
                        R.string.habit_no_alcohol_day_description,
                        R.drawable.ic_alcohol,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 19 */
                createHabit(
                        19,
                        arrayListOf(10L),
                        R.string.habit_healthy_breakfast,
                        R.string.habit_healthy_breakfast_description,
                        R.drawable.ic_lemon,
                        R.color.red,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 20 */
                createHabit(
                        20,
                        arrayListOf(10L),
                        R.string.habit_no_snack_day,
                        R.string.habit_no_snack_day_description,
                        R.drawable.ic_refuse_food,
                        R.color.purple,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 21 */
                createHabit(
                        21,
                        arrayListOf(2L),
                        R.string.habit_measure_your_weight,
                        R.string.habit_measure_your_weight_description,
                        R.drawable.ic_scale,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(1),
                        arrayListOf(0)
                ),

                /* 22 */
                createHabit(
                        22,
                        arrayListOf(12L),
                        R.string.habit_no_coffee_today,
                        R.string.habit_no_coffee_today_description,
                        R.drawable.ic_refuse_coffee,
                        R.color.green,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 23 */
                createHabit(
                        23,
                        arrayListOf(5L),
                        R.string.habit_gratitude_list,
                        R.string.habit_gratitude_list_description,
                        R.drawable.ic_notebook,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(16),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 24 */
                createHabit(
                        24,
                        arrayListOf(1L, 2L, 3L, 6L, 7L, 13L),
                        R.string.habit_eat_5_fruits_and_vegetables,
                        R.string.habit_eat_5_fruits_and_vegetables_description,
                        R.drawable.ic_sugar,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0, 0, 0, 5)
                ),

                /* 25 */
                createHabit(
                        25,
                        arrayListOf(1L, 3L, 6L, 8L, 13L),
                        R.string.habit_no_wheat_today,
                        R.string.habit_no_wheat_today_description,
                        R.drawable.ic_wheat,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(4),
                        arrayListOf(0, 0, 0, 0, 2)
                ),

                /* 26 */
                createHabit(
                        26,
                        arrayListOf(7L, 8L),
                        R.string.habit_no_chips_day,
                        R.string.habit_no_chips_day_description,
                        R.drawable.ic_chips,
                        R.color.red,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 27 */
                createHabit(
                        27,
                        arrayListOf(8L),
                        R.string.habit_no_fastfood_today,
                        R.string.habit_no_fastfood_today_description,
                        R.drawable.ic_fastfood,
                        R.color.purple,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 28 */
                createHabit(
                        28,
                        arrayListOf(3L, 4L, 6L, 8L),
                        R.string.habit_no_wheat_today_2,
                        R.string.habit_no_wheat_today_2_description,
                        R.drawable.ic_wheat,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(4),
                        arrayListOf(0, 0, 0, 0)
                ),

                /* 29 */
                createHabit(
                        29,
                        arrayListOf(1L, 11L, 13L),
                        R.string.habit_no_soda_day,
                        R.string.habit_no_soda_day_description,
                        R.drawable.ic_glass_juice,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0, 0, 11)
                ),

                /* 30 */
                createHabit(
                        30,
                        arrayListOf(11L),
                        R.string.habit_weightlifting,
                        R.string.habit_weightlifting_description,
                        R.drawable.ic_dumbbell,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 31 */
                createHabit(
                        31,
                        arrayListOf(6L, 7L),
                        R.string.habit_sleep_at_least_8_hours,
                        R.string.habit_sleep_at_least_8_hours_description,
                        R.drawable.ic_cloud_night,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 32 */
                createHabit(
                        32,
                        arrayListOf(11L),
                        R.string.habit_practise_inversions,
                        R.string.habit_practise_inversions_description,
                        R.drawable.ic_accessibility_new_2,
                        R.color.red,
                        Repeat.WEEKLY,
                        BitMask(4),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 33 */
                createHabit(
                        33,
                        arrayListOf(7L, 8L, 13L),
                        R.string.habit_wake_up_on_time,
                        R.string.habit_wake_up_on_time_description,
                        R.drawable.ic_alarm_clock,
                        R.color.lightGreen,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0, 0, 4)
                ),

                /* 34 */
                createHabit(
                        34,
                        arrayListOf(11L),
                        R.string.habit_get_up_on_time,
                        R.string.habit_get_up_on_time_description,
                        R.drawable.ic_pizza,
                        R.color.purple,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 35 */
                createHabit(
                        35,
                        arrayListOf(4L),
                        R.string.habit_keep_your_workspace_clean,
                        R.string.habit_keep_your_workspace_clean_description,
                        R.drawable.ic_cleaning_2,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(31),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 36 */
                createHabit(
                        36,
                        arrayListOf(3L),
                        R.string.habit_training,
                        R.string.habit_training_description,
                        R.drawable.ic_scale,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(4),
                        arrayListOf(0)
                ),

                /* 37 */
                createHabit(
                        37,
                        arrayListOf(2L, 4L),
                        R.string.habit_study_something_new,
                        R.string.habit_study_something_new_description,
                        R.drawable.ic_youtube_play,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(1),
                        arrayListOf(0, 0)
                ),

                /* 38 */
                createHabit(
                        38,
                        arrayListOf(1L, 3L, 6L),
                        R.string.habit_make_waterpipe,
                        R.string.habit_make_waterpipe_description,
                        R.drawable.ic_waterpipe,
                        R.color.red,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 39 */
                createHabit(
                        39,
                        arrayListOf(4L),
                        R.string.habit_wear_eye_patch,
                        R.string.habit_wear_eye_patch_description,
                        R.drawable.ic_eye_patch,
                        R.color.green,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 40 */
                createHabit(
                        40,
                        arrayListOf(3L, 4L, 6L),
                        R.string.habit_practise_romanized_english,
                        R.string.habit_practise_romanized_english_description,
                        R.drawable.ic_accessibility_new_3,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 41 */
                createHabit(
                        41,
                        arrayListOf(5L, 9L),
                        R.string.habit_plan_tomorrow,
                        R.string.habit_plan_tomorrow_description,
                        R.drawable.ic_lightbulb,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 42 */
                createHabit(
                        42,
                        arrayListOf(4L),
                        R.string.habit_tidy_up_your_bed,
                        R.string.habit_tidy_up_your_bed_description,
                        R.drawable.ic_bed,
                        R.color.red,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 43 */
                createHabit(
                        43,
                        arrayListOf(6L, 7L, 8L),
                        R.string.habit_floss_your_teeth,
                        R.string.habit_floss_your_teeth_description,
                        R.drawable.ic_sugar,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 44 */
                createHabit(
                        44,
                        arrayListOf(5L),
                        R.string.habit_information_diet,
                        R.string.habit_information_diet_description,
                        R.drawable.ic_telescope,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 45 */
                createHabit(
                        45,
                        arrayListOf(7L),
                        R.string.habit_unplug_today,
                        R.string.habit_unplug_today_description,
                        R.drawable.ic_noconnection,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 46 */
                createHabit(
                        46,
                        arrayListOf(7L, 8L),
                        R.string.habit_talk_to_your_mom,
                        R.string.habit_talk_to_your_mom_description,
                        R.drawable.ic_mommy_and_baby,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 47 */
                createHabit(
                        47,
                        arrayListOf(3L, 7L, 8L),
                        R.string.habit_talk_to_your_dad,
                        R.string.habit_talk_to_your_dad_description,
                        R.drawable.ic_eye_patch,
                        R.color.green,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(4),
                        arrayListOf(0, 0, 0)
                ),

                /* 48 */
                createHabit(
                        48,
                        arrayListOf(7L),
                        R.string.habit_one_hour_library,
                        R.string.habit_one_hour_library_description,
                        R.drawable.ic_alarm_clock,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 49 */
                createHabit(
                        49,
                        arrayListOf(4L, 7L),
                        R.string.habit_handstand,
                        R.string.habit_handstand_description,
                        R.drawable.ic_accessibility_new_4,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 50 */
                createHabit(
                        50,
                        arrayListOf(5L),
                        R.string.habit_meal,
                        R.string.habit_meal_description,
                        R.drawable.ic_food,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 51 */
                createHabit(
                        51,
                        arrayListOf(11L),
                        R.string.habit_eat_at_least_2_fruits,
                        R.string.habit_eat_at_least_2_fruits_description,
                        R.drawable.ic_alarm_clock,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 52 */
                createHabit(
                        52,
                        arrayListOf(2L, 6L, 7L),
                        R.string.habit_two_hours_of_fresh_air,
                        R.string.habit_two_hours_of_fresh_air_description,
                        R.drawable.ic_trees,
                        R.color.red,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0)
                ),

                /* 53 */
                createHabit(
                        53,
                        arrayListOf(1L, 4L),
                        R.string.habit_make_your_bed,
                        R.string.habit_make_your_bed_description,
                        R.drawable.ic_accessibility_new_4,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 54 */
                createHabit(
                        54,
                        arrayListOf(8L, 13L),
                        R.string.habit_go_bowling,
                        R.string.habit_go_bowling_description,
                        R.drawable.ic_balls,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0, 10)
                ),

                /* 55 */
                createHabit(
                        55,
                        arrayListOf(10L, 13L),
                        R.string.habit_breakfast,
                        R.string.habit_breakfast_description,
                        R.drawable.ic_refuse_food,
                        R.color.orange,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0, 8)
                ),

                /* 56 */
                createHabit(
                        56,
                        arrayListOf(2L, 7L),
                        R.string.habit_rainy_walk,
                        R.string.habit_rainy_walk_description,
                        R.drawable.ic_noconnection,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(1),
                        arrayListOf(0, 0)
                ),

                /* 57 */
                createHabit(
                        57,
                        arrayListOf(8L),
                        R.string.habit_five_krushers,
                        R.string.habit_five_krushers_description,
                        R.drawable.ic_krusher,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(4),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 58 */
                createHabit(
                        58,
                        arrayListOf(7L),
                        R.string.habit_bath,
                        R.string.habit_bath_description,
                        R.drawable.ic_cloud_night,
                        R.color.purple,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 59 */
                createHabit(
                        59,
                        arrayListOf(1L, 7L),
                        R.string.habit_take_medication,
                        R.string.habit_take_medication_description,
                        R.drawable.ic_bed,
                        R.color.green,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 60 */
                createHabit(
                        60,
                        arrayListOf(6L),
                        R.string.habit_one_series_episode_one,
                        R.string.habit_one_series_episode_one_description,
                        R.drawable.ic_youtube_play,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(1),
                        arrayListOf(0)
                ),

                /* 61 */
                createHabit(
                        61,
                        arrayListOf(6L, 7L),
                        R.string.habit_watch_your_favorite_movie,
                        R.string.habit_watch_your_favorite_movie_description,
                        R.drawable.ic_popcorn_2,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0)
                ),

                /* 62 */
                createHabit(
                        62,
                        arrayListOf(11L),
                        R.string.habit_bio_snack,
                        R.string.habit_bio_snack_description,
                        R.drawable.ic_dumbbell,
                        R.color.green,
                        Repeat.WEEKLY,
                        BitMask(4),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 63 */
                createHabit(
                        63,
                        arrayListOf(10L),
                        R.string.habit_oatmeal,
                        R.string.habit_oatmeal_description,
                        R.drawable.ic_lemon,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 64 */
                createHabit(
                        64,
                        arrayListOf(10L),
                        R.string.habit_no_pizza,
                        R.string.habit_no_pizza_description,
                        R.drawable.ic_pizza,
                        R.color.green,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 65 */
                createHabit(
                        65,
                        arrayListOf(10L),
                        R.string.habit_watch_what_i_want,
                        R.string.habit_watch_what_i_want_description,
                        R.drawable.ic_telescope,
                        R.color.lightGreen,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 66 */
                createHabit(
                        66,
                        arrayListOf(12L),
                        R.string.habit_nuts,
                        R.string.habit_nuts_description,
                        R.drawable.ic_nuts,
                        R.color.purple,
                        Repeat.MONTHLY,
                        BitMask(66),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 67 */
                createHabit(
                        67,
                        arrayListOf(12L),
                        R.string.habit_no_coffee_week,
                        R.string.habit_no_coffee_week_description,
                        R.drawable.ic_alcohol,
                        R.color.lightGreen,
                        Repeat.MONTHLY,
                        BitMask(66),
                        BitMask(8),
                        arrayListOf(0)
                ),

                /* 68 */
                createHabit(
                        68,
                        arrayListOf(10L),
                        R.string.habit_no_coffee_week_2,
                        R.string.habit_no_coffee_week_2_description,
                        R.drawable.ic_refuse_coffee_2,
                        R.color.purple,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0)
                )
        ))

    /**
     * Returns fifteen entries: seven copied unchanged from getHabits (12, 24, 25, 29, 33, 54, 55),
     * then ids 69 to 76, each of which lists 13 as its only related id. Concatenating this list
     * with getHabits therefore yields those seven ids twice. The ONE_TIME entries (69, 70, 71, 73,
     * 75) pass BitMask(0) for days and an explicit fixed start date. Entry 74 is weekly and also
     * passes an explicit date, while 72 and 76 keep the default. Entries 72, 74 and 76 build masks
     * from Repeat or TimeOfDay constants instead of raw numbers, and 72 joins two Monthly bits
     * with a bitwise or.
     */
    fun getExtraHabits() = collectionOf(listOf(
                /* 12 */
                createHabit(
                        12,
                        arrayListOf(1L, 3L, 6L, 9L, 13L),
                        R.string.habit_take_your_vitamins,
                        R.string.habit_take_your_vitamins_description,
                        R.drawable.ic_vitamins,
                        R.color.orange,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0, 0, 3)
                ),

                /* 24 */
                createHabit(
                        24,
                        arrayListOf(1L, 2L, 3L, 6L, 7L, 13L),
                        R.string.habit_eat_5_fruits_and_vegetables,
                        R.string.habit_eat_5_fruits_and_vegetables_description,
                        R.drawable.ic_sugar,
                        R.color.purple,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(8),
                        arrayListOf(0, 0, 0, 0, 0, 5)
                ),

                /* 25 */
                createHabit(
                        25,
                        arrayListOf(1L, 3L, 6L, 8L, 13L),
                        R.string.habit_no_wheat_today,
                        R.string.habit_no_wheat_today_description,
                        R.drawable.ic_wheat,
                        R.color.blue,
                        Repeat.DAILY,
                        BitMask(128),
                        BitMask(4),
                        arrayListOf(0, 0, 0, 0, 2)
                ),

                /* 29 */
                createHabit(
                        29,
                        arrayListOf(1L, 11L, 13L),
                        R.string.habit_no_soda_day,
                        R.string.habit_no_soda_day_description,
                        R.drawable.ic_glass_juice,
                        R.color.orange,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0, 0, 11)
                ),

                /* 33 */
                createHabit(
                        33,
                        arrayListOf(7L, 8L, 13L),
                        R.string.habit_wake_up_on_time,
                        R.string.habit_wake_up_on_time_description,
                        R.drawable.ic_alarm_clock,
                        R.color.lightGreen,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0, 0, 4)
                ),

                /* 54 */
                createHabit(
                        54,
                        arrayListOf(8L, 13L),
                        R.string.habit_go_bowling,
                        R.string.habit_go_bowling_description,
                        R.drawable.ic_balls,
                        R.color.blue,
                        Repeat.WEEKLY,
                        BitMask(1),
                        BitMask(8),
                        arrayListOf(0, 10)
                ),

                /* 55 */
                createHabit(
                        55,
                        arrayListOf(10L, 13L),
                        R.string.habit_breakfast,
                        R.string.habit_breakfast_description,
                        R.drawable.ic_refuse_food,
                        R.color.orange,
                        Repeat.MONTHLY,
                        BitMask(65),
                        BitMask(8),
                        arrayListOf(0, 8)
                ),

                /* 69 */
                createHabit(
                        69,
                        arrayListOf(13L),
                        R.string.habit_bowling,
                        R.string.habit_bowling_description,
                        R.drawable.ic_alarm_clock,
                        R.color.lightGreen,
                        Repeat.ONE_TIME,
                        BitMask(0),
                        BitMask(8),
                        arrayListOf(14),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 70 */
                createHabit(
                        70,
                        arrayListOf(13L),
                        R.string.habit_beach,
                        R.string.habit_beach_description,
                        R.drawable.ic_umbrella,
                        R.color.green,
                        Repeat.ONE_TIME,
                        BitMask(0),
                        BitMask(8),
                        arrayListOf(13),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 71 */
                createHabit(
                        71,
                        arrayListOf(13L),
                        R.string.habit_party,
                        R.string.habit_party_description,
                        R.drawable.ic_confetti,
                        R.color.red,
                        Repeat.ONE_TIME,
                        BitMask(0),
                        BitMask(8),
                        arrayListOf(12),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 72 */
                createHabit(
                        72,
                        arrayListOf(13L),
                        R.string.habit_date,
                        R.string.habit_date_description,
                        R.drawable.ic_dumbbell,
                        R.color.purple,
                        Repeat.MONTHLY,
                        BitMask(Repeat.Monthly.ANY.bit or Repeat.Monthly.TWICE.bit),
                        BitMask(8),
                        arrayListOf(9)
                ),

                /* 73 */
                createHabit(
                        73,
                        arrayListOf(13L),
                        R.string.habit_club,
                        R.string.habit_club_description,
                        R.drawable.ic_fastfood,
                        R.color.red,
                        Repeat.ONE_TIME,
                        BitMask(0),
                        BitMask(8),
                        arrayListOf(7),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 74 */
                createHabit(
                        74,
                        arrayListOf(13L),
                        R.string.habit_roommates,
                        R.string.habit_roommates_description,
                        R.drawable.ic_home,
                        R.color.green,
                        Repeat.WEEKLY,
                        Repeat.Weekly.TWO.toBitMask(),
                        TimeOfDay.EVENING.toBitMask(),
                        arrayListOf(6),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 75 */
                createHabit(
                        75,
                        arrayListOf(13L),
                        R.string.habit_discuss,
                        R.string.habit_discuss_description,
                        R.drawable.ic_apple,
                        R.color.green,
                        Repeat.ONE_TIME,
                        BitMask(0),
                        BitMask(8),
                        arrayListOf(1),
                        startDate = LocalDate.of(2020, 12, 31)
                ),

                /* 76 */
                createHabit(
                        76,
                        arrayListOf(13L),
                        R.string.habit_neighbours,
                        R.string.habit_neighbours_description,
                        R.drawable.ic_neighbours,
                        R.color.lightGreen,
                        Repeat.DAILY,
                        Repeat.Daily.EVERY.toBitMask(),
                        BitMask(8),
                        arrayListOf(0)
                )
        ))

    /**
     * Holds class-level data that is shared by all instances and can be reached without a Context.
     */
    companion object {

        // Holds four habit ids, all present in getHabits, with 24 and 25 also present in
        // getExtraHabits. Nothing in this class reads the array. The pinned argument to
        // createHabit stays at its default false for every entry built here, these four ids
        // included.
        val PINNED_IDS = arrayOf(5L, 11L, 24L, 25L)
    }
}

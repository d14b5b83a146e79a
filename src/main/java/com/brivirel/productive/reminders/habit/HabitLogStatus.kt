package com.brivirel.productive.reminders.habit

import arrow.core.Option
import arrow.core.toOption
import com.brivirel.productive.data.model.Status

/**
 * The record status a button of a habit reminder sets: the intent action it is sent with, and the
 * int value carried as "status" in the actions worker's input data.
 */
enum class HabitLogStatus(val value: Int, val action: String, val status: Status) {
    DONE(0, "com.brivirel.productive.action.ACTION_DONE_HABIT", Status.DONE),
    SKIP(1, "com.brivirel.productive.action.ACTION_SKIP_HABIT", Status.SKIPPED);

    companion object {
        fun ofAction(action: String): Option<HabitLogStatus> =
            values().find { it.action == action }.toOption()

        fun ofValue(value: Int): Option<Status> =
            values().find { it.value == value }.toOption().map { it.status }
    }
}

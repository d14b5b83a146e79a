/*
 * Five reminder kinds, declared in order from PLAN through SUMMARY.
 */
package com.brivirel.productive.data.model

enum class ReminderType { PLAN, MORNING, AFTERNOON, EVENING, SUMMARY }

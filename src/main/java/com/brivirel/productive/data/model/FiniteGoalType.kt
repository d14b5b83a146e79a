/*
 * Two constants, DATE and COUNT, naming kinds of finite goal.
 */
package com.brivirel.productive.data.model

enum class FiniteGoalType {
    DATE, COUNT
}

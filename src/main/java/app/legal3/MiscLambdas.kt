/*
 * One function object picks its behaviour by kind: return Unit, return the last index of a
 * RecordsController's m list, return a habit version's finiteType, return the w3.r_2 value
 * unchanged, or return f2.f_2.a() for any other kind.
 */
package app.legal3

import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.records.RecordsController

class MiscLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val backPressCallback = value as d.p_2
                return Unit
            }
            1 -> {
                val records = value as RecordsController
                // A list of 3 entries returns 2; an empty list returns -1.
                return records.m.size - 1
            }
            2 -> {
                val habitVersionEntity = value as HabitVersionEntity
                return habitVersionEntity.finiteType
            }
            3 -> {
                val habitStatusProvider = value as w3.r_2
                return habitStatusProvider
            }
            else -> {
                value as b2.b_2
                return f2.f_2.a()
            }
        }
    }
}

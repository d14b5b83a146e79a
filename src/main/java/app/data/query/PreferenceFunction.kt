/*
 * Kind 1 reads the highest sortOrder stored for a time of day. Kind 0 inserts a PopupEntity
 * through the popup DAO's adapter on the given connection. Any other kind copies the billing.state
 * preference into a MutableLiveData.
 */
package app.data.query

import androidx.lifecycle.MutableLiveData
import androidx.sqlite.SQLiteConnection
import app.config.strings.PreferenceStore
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.entity.PopupEntity

class PreferenceFunction(private val kind: Int, private val target: Any, private val source: Any) :
    Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        1 -> (source as TimeOfDay).let { me ->
            (v as SQLiteConnection).prepare("SELECT MAX(sortOrder) FROM sortOrders WHERE timeOfDay = ?")
                .use {
                    it.bindLong(1, me.bit.toLong())
                    // MAX without GROUP BY always yields one row, and its value is NULL when no
                    // sort order carries this time of day's bit.
                    if (it.step()) it.getLong(0).toInt()
                    else 0
                }
        }

        0 -> {
            (target as PopupDaoImpl).__popupEntityInsertAdapter.insert(
                v as SQLiteConnection, source as PopupEntity
            )
            null
        }

        else -> (v as Boolean).let {
            // Assigning value calls LiveData's setValue, which must run on the main thread. A
            // missing preference posts false.
            val e = source as PreferenceStore
            (target as MutableLiveData<Boolean>).value = e.preferences.getBoolean(
                "billing.state", false
            )
        }
    }
}

/*
 * Looks up one challengeInfoTextView row by id and builds a ChallengeInfoTextView, or returns null
 * when no row matches; the use block closes the statement either way.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeInfoTextView

/**
 * Reads one row of challengeInfoTextView by id, or null (InfoTextDao.getChallengeInfoText), like
 * QueryFunction's habitInfoTextView read.
 */
class ChallengeInfoTextLoader(private val owner: InfoTextDaoImpl, private val id: ValidId, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("SELECT * FROM challengeInfoTextView WHERE id = ?").use { stmt ->
            stmt.bindLong(1, TypeConverters.fromValidId(id))
            // return@use null leaves only the use block, so invoke itself returns null.
            if (!stmt.step()) return@use null
            // type holds an InfoTextType ordinal; a value that matches no constant, such as -1,
            // makes first throw NoSuchElementException.
            val type = stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "type")).toInt()
            // description and name may be NULL in the view, so each is checked with isNull and
            // passed on as null instead of being read as text.
            val description = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
            val name = androidx.room.util.getColumnIndexOrThrow(stmt, "name")
            ChallengeInfoTextView(
                ValidId(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "id"))),
                ValidId(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "contentId"))),
                InfoTextType.values().first { it.ordinal == type },
                TypeConverters.stringToStringResId(if (stmt.isNull(description)) null else stmt.getText(description)),
                TypeConverters.stringToStringResId(if (stmt.isNull(name)) null else stmt.getText(name)))
        }
}

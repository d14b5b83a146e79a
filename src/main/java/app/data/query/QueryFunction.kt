/*
 * Runs one of two single-table lookups on the SQLiteConnection passed to invoke, with kind
 * choosing the query, owner the DAO object and argument the id to bind. Kind 0 returns every
 * challengeHabitView row whose presetId matches, as a list of ChallengeHabitView; kind 1 returns
 * the habitInfoTextView row with the given id as a HabitInfoTextView, or null when none matches.
 * Each branch prepares its statement, binds the id at index 1, resolves column indexes by name
 * before stepping, turns columns into typed values through TypeConverters and value classes, and
 * closes the statement in finally. Any other kind throws IllegalArgumentException.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeHabitView
import com.brivirel.productive.data.model.view.HabitInfoTextView

/**
 * kind is checked only when invoke runs, so an unsupported value is accepted here and fails on the
 * first call.
 */
class QueryFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                // argument must be a ValidId; any other type throws ClassCastException before a
                // statement is prepared.
                val presetId = this.argument as ValidId
                val db = p0 as SQLiteConnection
                val challengeDaoImpl = this.owner as ChallengeDaoImpl
                val converters = challengeDaoImpl.converters

                // The statement is prepared before try, so the finally block below closes it on
                // every path once prepare succeeds.
                val _cursor: androidx.sqlite.SQLiteStatement = db.prepare("SELECT * FROM challengeHabitView WHERE presetId = ?")
                try {
                    val _argIndex: Int = 1
                    // The raw long in v is bound directly, whereas kind 1 goes through
                    // TypeConverters.fromValidId for the same kind of id.
                    _cursor.bindLong(_argIndex, presetId.v)
                    // A view without one of these columns makes getColumnIndexOrThrow throw before
                    // any row is read.
                    val _cursorIndexOfHabitId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "habitId")
                    val _cursorIndexOfTemplateId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "templateId")
                    val _cursorIndexOfChallengeId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "challengeId")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "presetId")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfRepeatMask: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "repeatMask")
                    val _result: ArrayList<ChallengeHabitView> = ArrayList<ChallengeHabitView>()
                    // Every matching row becomes one item in view order; no match gives an empty
                    // list, never null.
                    while (_cursor.step()) {
                        val _item: ChallengeHabitView
                        // habitId and challengeId go through NonNullId.of, while templateId and
                        // presetId are wrapped with the ValidId constructor.
                        val _tmpHabitId: NonNullId = NonNullId.of(_cursor.getLong(_cursorIndexOfHabitId).toLong())
                        val _tmpTemplateId: ValidId = ValidId(_cursor.getLong(_cursorIndexOfTemplateId).toLong())
                        val _tmpChallengeId: NonNullId = NonNullId.of(_cursor.getLong(_cursorIndexOfChallengeId).toLong())
                        val _tmpPresetId: ValidId = ValidId(_cursor.getLong(_cursorIndexOfPresetId).toLong())
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getText(_cursorIndexOfName)
                        }
                        // A NULL name reaches the converter as null, and the result is typed as a
                        // non-null StringResId.
                        val _tmpName: StringResId = TypeConverters.toStringResId(_tmp)
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getText(_cursorIndexOfDescription)
                        }
                        val _tmpDescription: StringResId = TypeConverters.toStringResId(_tmp_1)
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getText(_cursorIndexOfIcon)
                        }
                        val _tmpIcon: DrawableResId = TypeConverters.toDrawableResId(_tmp_2)
                        // The color column is truncated to its low 32 bits, so 4294967295 becomes
                        // -1.
                        val _tmpColor: Color = Color(_cursor.getLong(_cursorIndexOfColor).toInt())
                        // repeatMask keeps the full 64-bit value; unlike color it is not cut to
                        // Int.
                        val _tmpRepeatMask: BitMask = BitMask(_cursor.getLong(_cursorIndexOfRepeatMask).toLong())
                        _item = ChallengeHabitView(
                            _tmpHabitId,
                            _tmpTemplateId,
                            _tmpChallengeId,
                            _tmpPresetId,
                            _tmpName,
                            _tmpDescription,
                            _tmpIcon,
                            _tmpColor,
                            _tmpRepeatMask
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            1 -> {
                val id = this.argument as ValidId
                val db = p0 as SQLiteConnection
                val habitInfoTextDaoImpl = this.owner as InfoTextDaoImpl
                val converters = habitInfoTextDaoImpl.converters

                // Looks up one info text by id; the result is nullable because no row may match.
                val _cursor: androidx.sqlite.SQLiteStatement = db.prepare("SELECT * FROM habitInfoTextView WHERE id = ?")
                try {
                    val _argIndex: Int = 1
                    // The id is turned into its stored long through the converter before binding.
                    _cursor.bindLong(_argIndex, TypeConverters.fromValidId(id))
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfContentId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "contentId")
                    val _cursorIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "color")
                    val _result: HabitInfoTextView?
                    if (_cursor.step()) {
                        val _tmpId: ValidId = ValidId(_cursor.getLong(_cursorIndexOfId).toLong())
                        val _tmpContentId: ValidId = ValidId(_cursor.getLong(_cursorIndexOfContentId).toLong())
                        val _tmpType: InfoTextType
                        val _tmp: Int
                        // type holds an enum ordinal; values() is searched for the constant whose
                        // ordinal equals it.
                        _tmp = _cursor.getLong(_cursorIndexOfType).toInt()
                        val _enumVariants = InfoTextType.values()
                        // first throws NoSuchElementException when the stored number is not a
                        // valid ordinal, for example a negative value or one at least
                        // values().size.
                        _tmpType = _enumVariants.first { it.ordinal == _tmp }
                        val _tmpDescription: StringResId?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getText(_cursorIndexOfDescription)
                        }
                        // Description, name and icon are nullable in this view, unlike the
                        // challenge branch, where the same converters feed non-null fields.
                        _tmpDescription = TypeConverters.toStringResId(_tmp_1)
                        val _tmpName: StringResId?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getText(_cursorIndexOfName)
                        }
                        _tmpName = TypeConverters.toStringResId(_tmp_2)
                        val _tmpIcon: DrawableResId?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getText(_cursorIndexOfIcon)
                        }
                        _tmpIcon = TypeConverters.toDrawableResId(_tmp_3)
                        val _tmpColor: Color
                        // As in kind 0, the stored color keeps only its low 32 bits.
                        _tmpColor = Color(_cursor.getLong(_cursorIndexOfColor).toInt())
                        _result = HabitInfoTextView(
                            _tmpId,
                            _tmpContentId,
                            _tmpType,
                            _tmpDescription,
                            _tmpName,
                            _tmpIcon,
                            _tmpColor
                        )
                    } else {
                        // No matching row returns null instead of throwing.
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes the statement whether a row was found, none was found or a conversion
                    // threw.
                    _cursor.close()
                }
            }

            else -> throw IllegalArgumentException("kind $kind: in QueryFunctionOtherParts.kt")
        }
    }
}

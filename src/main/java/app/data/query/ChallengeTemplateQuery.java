/*
 * Runs one of two statements against the passed connection, chosen by kind. Kind 0 reads every
 * challenge template whose presetId equals the captured id and returns them as a list. Any other
 * kind deletes those records of the habit with that id whose status lies between 2 and 7. The
 * owner is cast to ChallengeDaoImpl for kind 0 and to HabitDaoImpl otherwise, so the owner must
 * match the kind or a ClassCastException is thrown. Each branch prepares its statement, binds the
 * id as the only parameter, and closes the statement in a finally block even when reading fails.
 */
package app.data.query;

import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeTemplateQuery implements Function1 {
    public final int kind;
    public final Object owner;
    public final ValidId id;

    /**
     * Parameter order is owner, id, kind, unlike the field order; kind 0 selects templates and
     * every other value deletes records.
     */
    public ChallengeTemplateQuery(Object owner, ValidId id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        ValidId id;
        List<ChallengeTemplateEntity> _result;
        NonNullId challengeId;
        int i = this.kind;
        Object obj2 = this.owner;
        ValidId validId = this.id;
        switch (i) {
            case 0:
                challengeId = validId;
                SQLiteConnection supportDatabase = (SQLiteConnection) obj;

                TypeConverters __converter_app_db_schema_TypeConverters = ((ChallengeDaoImpl)obj2).converters;
                String _sql = "SELECT * FROM challengeTemplates WHERE presetId = ?";
                SQLiteStatement _stmt = supportDatabase.prepare(_sql);
                try {
                    __converter_app_db_schema_TypeConverters.getClass();
                    // The preset id is bound through getV() rather than through a converter, so
                    // the converters object is only null-checked by the getClass() call above.
                    long _tmp = challengeId.getV();
                    _stmt.bindLong(1, _tmp);
                    // Column indexes are looked up by name once before the loop, so the column
                    // order of SELECT * does not matter when rows are read.
                    final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "id");
                    final int _columnIndexOfPresetId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "presetId");
                    final int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                    final int _columnIndexOfDescription = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "description");
                    final int _columnIndexOfIcon = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "icon");
                    final int _columnIndexOfColor = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "color");
                    final int _columnIndexOfRepeatMask = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "repeatMask");
                    final List<ChallengeTemplateEntity> _result2 = new ArrayList<ChallengeTemplateEntity>();
                    // Each step() advances to the next matching row; with no match the loop ends
                    // at once and an empty list is returned, never null.
                    while (_stmt.step()) {
                        final ChallengeTemplateEntity _item;
                        final ValidId _tmpId;
                        final long _tmp_1 = _stmt.getLong(_columnIndexOfId);
                        _tmpId = new ValidId(_tmp_1);
                        final ValidId _tmpPresetId;
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfPresetId);
                        _tmpPresetId = new ValidId(_tmp_2);
                        final StringResId _tmpName;
                        final String _tmp_3;
                        // name, description and icon are the only columns checked for NULL, and a
                        // null text is handed on to the converter rather than skipped.
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfName);
                        }
                        _tmpName = TypeConverters.stringToStringResId(_tmp_3);
                        final StringResId _tmpDescription;
                        final String _tmp_4;
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfDescription);
                        }
                        _tmpDescription = TypeConverters.stringToStringResId(_tmp_4);
                        final DrawableResId _tmpIcon;
                        final String _tmp_5;
                        if (_stmt.isNull(_columnIndexOfIcon)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfIcon);
                        }
                        _tmpIcon = TypeConverters.stringToDrawableResId(_tmp_5);
                        final Color _tmpColor;
                        final int _tmp_6;
                        // The stored long is narrowed to int, keeping only its low 32 bits; for
                        // example 4294967295 becomes -1.
                        _tmp_6 = (int)_stmt.getLong(_columnIndexOfColor);
                        _tmpColor = new Color(_tmp_6);
                        final BitMask _tmpRepeatMask;
                        final long _tmp_7;
                        // repeatMask keeps the full 64-bit value.
                        _tmp_7 = _stmt.getLong(_columnIndexOfRepeatMask);
                        _tmpRepeatMask = new BitMask(_tmp_7);
                        _item = new ChallengeTemplateEntity(_tmpId,_tmpPresetId,_tmpName,_tmpDescription,_tmpIcon,_tmpColor,_tmpRepeatMask);
                        _result2.add(_item);
                    }
                    _result = _result2;
                } finally {
                    _stmt.close();
                }
                return _result;

            default:
                id = validId;
                SQLiteConnection supportDatabase1 = (SQLiteConnection) obj;

                HabitDaoImpl habitDaoImpl = (HabitDaoImpl)obj2;
                habitDaoImpl.getClass();
                // BETWEEN is inclusive, so statuses 2 through 7 are removed, while records of the
                // same habit with status 0, 1 or above 7 stay.
                String _sql2 = "DELETE FROM records WHERE habitId = ? AND status BETWEEN 2 AND 7";
                SQLiteStatement _stmt2 = supportDatabase1.prepare(_sql2);
                try {
                    habitDaoImpl.converters.getClass();
                    // Unlike kind 0, this branch converts the id with validIdToLong.
                    long _tmp2 = TypeConverters.validIdToLong(id);
                    _stmt2.bindLong(1, _tmp2);
                    _stmt2.step();
                } finally {
                    _stmt2.close();
                }
                // The delete returns null instead of a row count.
                return null;
        }
    }
}

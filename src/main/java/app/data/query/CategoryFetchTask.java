/*
 * Packs two unrelated callbacks behind one Function1, picked by the variant given at construction.
 * Receiver and argument are typed as Object and cast in each branch. Variant 0 takes a SQLite
 * connection and reads the categories row with the given id, returning it as a CategoryEntity or
 * null when none matches; it needs a CategoryDaoImpl receiver and a ValidId argument. Every other
 * variant takes a Boolean, consults a PreferenceStore argument when that Boolean is false, posts a
 * Boolean to a MediatorLiveData receiver and returns Unit.
 */
package app.data.query;

import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.CategoryEntity;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import app.config.strings.PreferenceStore;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class CategoryFetchTask implements Function1 {
    /**
     * Selects the branch in invoke; CategoryDaoImpl uses 0.
     */
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public CategoryFetchTask(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        StringResId description = null;
        Color color;
        switch (i) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                String str = "SELECT * FROM categories WHERE id = ?";
                TypeConverters typeConverters = ((CategoryDaoImpl) this.receiver).converters;
                SQLiteStatement _stmt = connection.prepare(str);
                try {
                    // Only a null check on the DAO's converters, because the conversions below are
                    // static.
                    typeConverters.getClass();
                    _stmt.bindLong(1, TypeConverters.validIdToLong((ValidId) this.argument));
                    // Columns are found by name, so SELECT * works whatever their order; a missing
                    // column throws before any row is read.
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int titleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int descriptionIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                    int backgroundIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "background");
                    CategoryEntity entity = null;
                    int colorIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
                    int sortOrderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
                    // Only the first row is read. With no match, entity stays null and null is
                    // returned.
                    if (_stmt.step()) {
                        long rawId = _stmt.getLong(idIndex);
                        ValidId id = new ValidId(rawId);
                        // A NULL column is passed to the converter as null instead of being read
                        // as text.
                        StringResId title = TypeConverters.stringToStringResId(_stmt.isNull(titleIndex) ? null : _stmt.getText(titleIndex));
                        description = TypeConverters.stringToStringResId(_stmt.isNull(descriptionIndex) ? null : _stmt.getText(descriptionIndex));
                        DrawableResId background = TypeConverters.stringToDrawableResId(_stmt.isNull(backgroundIndex) ? null : _stmt.getText(backgroundIndex));
                        // The long is narrowed to int, so a stored 4294901760 (0xFFFF0000) becomes
                        // -65536.
                        color = new Color((int) _stmt.getLong(colorIndex));
                        long rawSortOrder = _stmt.getLong(sortOrderIndex);
                        int sortOrder = (int) rawSortOrder;
                        entity = new CategoryEntity(id, title, description, background, color, sortOrder);
                    }
                    // The return sits inside try, so the finally block still closes the statement.
                    return entity;
                } finally {
                    _stmt.close();
                }

            default:
                Boolean value = (Boolean) obj;
                boolean z;
                // A true input is posted as true without reading preferences.
                if (!value) {
                    PreferenceStore preferenceStore = (PreferenceStore) this.argument;
                    boolean contains = preferenceStore.getPreferences().contains("app.state");
                    z = false;
                    if (contains) {
                        preferenceStore.getPreferences().getBoolean("app.state", false);
                    }
                } else {
                    z = true;
                }
                Boolean result = z;
                ((androidx.lifecycle.MediatorLiveData) this.receiver).postValue(result);
                return kotlin.Unit.INSTANCE;
        }
    }
}

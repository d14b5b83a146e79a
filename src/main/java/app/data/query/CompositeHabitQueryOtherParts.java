package app.data.query;

import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.CompositeHabit;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonEmptyString;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitPauseEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;
import com.brivirel.productive.data.model.entity.SortOrderEntity;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.db.schema.TypeConverters;
import app.list.ListEntry;

/**
 * Split from CompositeHabitQuery: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class CompositeHabitQueryOtherParts implements Function1 {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CompositeHabitQueryOtherParts(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(final Object input) {
        // Kinds 0 to 2 cast input to androidx.sqlite.SQLiteConnection; any other kind ignores input.
        switch (kind) {
            // Any kind outside 0 to 2 lands here, e.g. 5 or -1. The argument must then be a
            // ListEntry, and target receives only its key.
            default: {
                final String key = ((ListEntry) argument).key;
                ((Function1) target).invoke(key);
                return Unit.INSTANCE;
            }
        }
    }
}

package app.data.query;

import app.db.schema.TypeConverters;
import androidx.collection.LongSparseArray;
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
import coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import pinning.PinnedStateAction;
import pins.PinTarget;
import scope.CoroutineScope;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Split from HabitLoadFunction: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class HabitLoadFunctionOtherParts implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object v;

    public HabitLoadFunctionOtherParts(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.v = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                default: {
                    // Here the argument is the pinned flag. The action is launched on the owner
                    // scope, and the case returns Unit at once.
                    boolean pinned = (Boolean) obj;
                    PinnedStateAction action = new PinnedStateAction((PinTarget) this.v, pinned, null);
                    BuildersKt.launch((CoroutineScope) this.owner, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.data.query;

import android.graphics.drawable.Drawable;

import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;

import app.calendar.CalendarItem;
import app.calendar.CalendarItemDrawableProvider;
import app.calendar.StreakRingDrawableProvider;
import app.db.schema.TypeConverters;
import app.flow.ParserUtils;
import billing.BillingRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import state.compose.MutableBooleanState;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Split from DatabaseActions: the cases (3, 4, default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class DatabaseActionsOtherParts implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DatabaseActionsOtherParts(int kind, Object a, Object b) {
        this.kind = kind;
        this.owner = a;
        this.payload = b;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        switch (i) {
            case 3: {
                ((Boolean) arg).booleanValue();
                BillingRepository repo = (BillingRepository) this.owner;
                MutableBooleanState purchaseTracker = (MutableBooleanState) this.payload;
                // The new flag is the negation of the tracker's current value, so false becomes
                // true. The tracker itself is not changed here.
                boolean updatedState = !(Boolean) purchaseTracker.getValue();
                repo.setPurchaseInProgress(updatedState);
                return Unit.INSTANCE;
            }
            case 4: {
                int resId = (Integer) arg;
                CalendarItemDrawableProvider provider = (StreakRingDrawableProvider) this.owner;
                Drawable drawable = provider.context.getDrawable(resId);
                // Only a loaded drawable is cached under the payload key. A null result leaves the
                // cache untouched and is passed on as null to optionalOf.
                if (drawable != null) {
                    provider.cachedDrawables.put((CalendarItem.ItemFill) this.payload, drawable);
                } else {
                    drawable = null;
                }
                return ParserUtils.optionalOf(drawable);
            }
            default: {
                Boolean newValue = (Boolean) arg;
                MutableBooleanState uiState = (MutableBooleanState) this.owner;
                // The state is updated before the callback runs, so the callback observes the new
                // value.
                uiState.setValue(newValue.booleanValue());
                ((Function1) this.payload).invoke(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}

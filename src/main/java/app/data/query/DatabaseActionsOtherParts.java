package app.data.query;


import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;

import app.db.schema.TypeConverters;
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
 * Split from DatabaseActions: case 3 of this R8-merged lambda group, which belongs to another part
 * (billing.BillingRepository, left out), lines kept as they were. Left out of the build until that
 * part comes in.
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
            default:
                throw new IllegalArgumentException("kind " + i + ": in DatabaseActions.java");
        }
    }
}

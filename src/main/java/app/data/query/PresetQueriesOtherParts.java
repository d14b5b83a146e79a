package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.collection.IdList;
import app.db.schema.TypeConverters;

import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeView;
import com.brivirel.productive.data.model.view.PresetDetailView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

/**
 * Split from PresetQueries: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class PresetQueriesOtherParts implements Function1 {
   public final int kind;
   public final Object owner;
   public final Object input;

   public PresetQueriesOtherParts(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   @Override
   public final Object invoke(Object arg) {
      // 0: challenge of a preset, 1: presets of a category, otherwise: tap position to text offset
      switch (kind) {
         default:
            {
               // In this branch arg is not a connection. Both holders are read on every
               // invocation, not at construction.
               t0.c_2 position = (t0.c_2) arg;
               W0.H_2 layoutResult = (W0.H_2) ((a0.h0_2) this.owner).getValue();
               // When the owner holder yields null, the callback is skipped and Unit is still
               // returned.
               if (layoutResult != null) {
                  Function1 onClick = (Function1) ((a0.h0_2) this.input).getValue();
                  onClick.invoke(layoutResult.b.g(position.a));
               }
               return Unit.INSTANCE;
            }
      }
   }
}

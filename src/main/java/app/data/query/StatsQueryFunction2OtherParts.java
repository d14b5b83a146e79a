package app.data.query;

import app.db.schema.TypeConverters;
import app.support.CollectionOps;
import ranges.RangeUtil;
import text.StringUtils;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brivirel.productive.data.model.ValidId;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Split from StatsQueryFunction2: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class StatsQueryFunction2OtherParts implements Function1 {
   public final int kind;
   public final Object payload;
   public final Object extra;
   public StatsQueryFunction2OtherParts(int kind, Object payload, Object extra) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object value) {
      switch (kind) {
         default:
            {
               // Returns up to 40 items starting at index, joined with ", ". The payload prefix is
               // added only when index > 0. With size 90, index 40 gives items 40..79 with the
               // prefix, and index 80 gives 80..89.
               int index = (Integer)value;
               String prefix = (String)payload;
               String prefixText = prefix == null || index <= 0 ? "" : prefix;
               // end is clamped to size so the slice never runs past the list.
               int end = index + 40;
               List items = (List)extra;
               int size = items.size();
               return StringUtils.concat(prefixText, CollectionOps.joinToString(CollectionOps.slice(items, RangeUtil.until(index, end > size ? size : end)), ", ", null, null, null, 62));
            }
      }
   }
}

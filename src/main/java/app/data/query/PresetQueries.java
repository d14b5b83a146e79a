/*
 * Runs preset-related queries on a SQLiteConnection passed to its Function1 invoke, picking the
 * query by the kind value fixed at construction. Kind 0 fetches the single challenge tied to a
 * preset, kind 1 lists the presets belonging to a category, and any other kind throws
 * IllegalArgumentException. Both query branches expect a ValidId in input, bind it through
 * TypeConverters.validIdToLong, resolve column indexes by name, and close the statement in a
 * finally block.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.data.habit.ChangeResult;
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

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

/**
 * The owner field is stored but not read by either query branch.
 */
public final class PresetQueries implements Function1 {
   public final int kind;
   public final Object owner;
   public final Object input;

   public PresetQueries(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   @Override
   public final Object invoke(Object arg) {
      // 0: challenge of a preset, 1: presets of a category, otherwise: tap position to text offset
      switch (kind) {
         // Returns a ChallengeView for the preset, or null when the preset has no challenge.
         case 0:
            {
               ValidId presetId = (ValidId) this.input;
               SQLiteConnection connection = (SQLiteConnection) arg;
               // Selecting * with name-based index lookup means extra view columns are ignored,
               // while a missing one throws during the lookup.
               SQLiteStatement statement = connection.prepare("SELECT * FROM challengeView WHERE presetId = ?");
               ChallengeView result;
               try {
                  statement.bindLong(1, TypeConverters.validIdToLong(presetId));
                  int challengeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "challengeId");
                  int presetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetId");
                  int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int backgroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background");
                  int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                  int isPremiumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPremium");
                  int startIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start");
                  int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                  int isVisibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isVisible");
                  int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                  int totalRecordsCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalRecordsCount");
                  int doneRecordsCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doneRecordsCount");
                  int infoTextIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "infoTextId");
                  int betIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bet");
                  // Only the first row is read; if several challenges share the preset, the query
                  // fixes no choice between them because it has no ORDER BY.
                  if (statement.step()) {
                     NonNullId challengeId = NonNullId.Companion.of(statement.getLong(challengeIdIndex));
                     ValidId challengePresetId = new ValidId(statement.getLong(presetIdIndex));
                     StringResId title = TypeConverters.stringToStringResId(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                     String backgroundText = null;
                     if (!statement.isNull(backgroundIndex)) {
                        backgroundText = statement.getText(backgroundIndex);
                     }
                     DrawableResId background = TypeConverters.stringToDrawableResId(backgroundText);
                     boolean isActive = (int) statement.getLong(isActiveIndex) != 0;
                     boolean isPremium = (int) statement.getLong(isPremiumIndex) != 0;
                     LocalDate start = TypeConverters.epochDayToLocalDate(statement.getLong(startIndex));
                     int duration = (int) statement.getLong(durationIndex);
                     boolean isVisible = (int) statement.getLong(isVisibleIndex) != 0;
                     int sortOrder = (int) statement.getLong(sortOrderIndex);
                     int totalRecordsCount = (int) statement.getLong(totalRecordsCountIndex);
                     int doneRecordsCount = (int) statement.getLong(doneRecordsCountIndex);
                     // InfoTextId is built through NonNullId.Companion.of, while the preset id is
                     // built with the ValidId constructor.
                     NonNullId infoTextId = NonNullId.Companion.of(statement.getLong(infoTextIdIndex));
                     boolean bet = (int) statement.getLong(betIndex) != 0;
                     result = new ChallengeView(challengeId, challengePresetId, title, background, isActive, isPremium, start, duration, isVisible, sortOrder, totalRecordsCount, doneRecordsCount, infoTextId, bet);
                  } else {
                     // A null result tells the caller that no challenge exists for this preset,
                     // rather than signaling an error.
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
         // Returns every preset whose categoryIds text contains the category, ordered by id, or an
         // empty list.
         case 1:
            {
               ValidId categoryId = (ValidId) this.input;
               SQLiteConnection connection = (SQLiteConnection) arg;
               // The pattern wraps the id in commas, so binding 7 gives '%,7,%', which matches
               // ",3,7,12," but not ",17,"; a stored list must begin and end with a comma for its
               // first and last entries to match.
               SQLiteStatement statement = connection.prepare("SELECT * FROM presetDetails WHERE categoryIds LIKE '%,' || ? || ',%' ORDER BY id");
               ArrayList list;
               try {
                  // The id is bound as an integer and SQLite turns it into text when it is
                  // concatenated into the LIKE pattern.
                  statement.bindLong(1, TypeConverters.validIdToLong(categoryId));
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int categoryIdsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryIds");
                  int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                  int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                  int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                  int colorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                  int repeatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "repeat");
                  int repeatMaskIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "repeatMask");
                  int timeOfDayMaskIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeOfDayMask");
                  int oneTimeDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "oneTimeDate");
                  int sortOrdersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrders");
                  int infoTextIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "infoTextId");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     ValidId id = new ValidId(statement.getLong(idIndex));
                     // The comma-separated category list is parsed back into ids, with a SQL NULL
                     // passed on as null.
                     ChangeResult<ValidId> categoryIds = TypeConverters.stringToIdList(statement.isNull(categoryIdsIndex) ? null : statement.getText(categoryIdsIndex));
                     StringResId name = TypeConverters.stringToStringResId(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                     StringResId description = TypeConverters.stringToStringResId(statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex));
                     DrawableResId icon = TypeConverters.stringToDrawableResId(statement.isNull(iconIndex) ? null : statement.getText(iconIndex));
                     Color color = new Color((int) statement.getLong(colorIndex));
                     Repeat repeat = TypeConverters.intToRepeat((int) statement.getLong(repeatIndex));
                     // Both masks are rebuilt from their full 64-bit stored values, with no
                     // narrowing to int.
                     BitMask repeatMask = new BitMask(statement.getLong(repeatMaskIndex));
                     BitMask timeOfDayMask = new BitMask(statement.getLong(timeOfDayMaskIndex));
                     // OneTimeDate is converted from an epoch day even for presets that repeat, so
                     // the column must hold a number on every row.
                     LocalDate oneTimeDate = TypeConverters.epochDayToLocalDate(statement.getLong(oneTimeDateIndex));
                     // SortOrders is stored as text and parsed into a list by the converter.
                     ArrayList sortOrders = TypeConverters.stringToList(statement.isNull(sortOrdersIndex) ? null : statement.getText(sortOrdersIndex));
                     NonNullId infoTextId = NonNullId.Companion.of(statement.getLong(infoTextIdIndex));
                     list.add(new PresetDetailView(id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate,
                           sortOrders, infoTextId));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
          // Kinds other than 0 and 1 are rejected here with the kind number in the message.
          default:
              throw new IllegalArgumentException("kind " + kind + ": in PresetQueriesOtherParts.java");
      }
   }
}

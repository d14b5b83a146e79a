/*
 * Declares a single blocking lookup of reminder details for times bounded by two LocalTime values.
 */
package app.data.query;

import com.brivirel.productive.data.model.view.ReminderDetailView;

import java.util.List;

import org.threeten.bp.LocalTime;

public abstract class ReminderDao {
   public abstract List<ReminderDetailView> getRemindersBetween(LocalTime from, LocalTime to);
}

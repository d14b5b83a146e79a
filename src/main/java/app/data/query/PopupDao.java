/*
 * Declares popup persistence: saving a popup, deciding whether a popup of a given type should
 * appear on a date, and listing shown or dismissed flags within a date-time range.
 */
package app.data.query;

import com.brivirel.productive.data.model.entity.PopupEntity;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public abstract class PopupDao {

    public abstract void savePopup(PopupEntity popup);

    public abstract Boolean shouldShowPopup(LocalDate date, PopupEntity.Type type);

    public abstract List<Boolean> getShownPopups(LocalDateTime fromDate, LocalDateTime toDate);

    public abstract List<Boolean> getDismissedPopups(LocalDateTime fromDate, LocalDateTime toDate);
}

/*
 * Holds either seven day labels or an EventTarget in one field: the array form answers getLabel,
 * and the EventTarget form routes events in zza to a CalendarState logger chosen by op and two
 * flags. Each method casts the field, so calling the one that does not match the constructor used
 * throws ClassCastException.
 */
package app.support3;

import com.google.android.gms.internal.measurement.zzr;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.DayOfWeek;

import logging.CalendarController;
import logging.CalendarState;
import logging.EventLogger;
import logging.EventTarget;

public final class DayOfWeekLabels implements zzr, DayOfWeekFormatter {

    public final Object wrapped2;

    public DayOfWeekLabels(EventTarget wrapped) {
        this.wrapped2 = Objects.requireNonNull(wrapped);
    }

    /**
     * Creates instance of {@link DayOfWeekLabels}.
     *
     * @param labels array of labels, starting from Monday till Sunday.
     */
    public DayOfWeekLabels(CharSequence[] labels) {
        if (labels == null) throw new IllegalArgumentException("Cannot be null");
        if (labels.length != 7)
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        this.wrapped2 = labels;
    }

    /** {@inheritDoc} */
    @Override
    public CharSequence getLabel(DayOfWeek dayOfWeek) {
        // Monday has value 1 and maps to index 0, Sunday has 7 and maps to 6; the constructor's
        // length check keeps every index in range.
        int position = dayOfWeek.getValue() - 1;
        return ((CharSequence[])this.wrapped2)[position];
    }


    @Override
    public void zza(int op, String policyPackage, List eventId, boolean defaultLogCompat, boolean rangeLogType) {
        CalendarState state = ((CalendarController) ((EventTarget) this.wrapped2).controller).controller;
        CalendarController.forResources(state);
        EventLogger logger;
        // op 1 picks openLog, 2 a select logger, 4 pageLog and 5 a range logger; 3, 6 and any
        // other value fall to defaultLog.
        switch (op - 1) {
            case 0:
                logger = state.openLog;
                break;
            case 1:
                // defaultLogCompat wins over rangeLogType; with both false, op 2 picks
                // selectLogOff and op 5 picks rangeLogOff.
                if (defaultLogCompat) {
                    logger = state.selectLogOn;
                } else if (!rangeLogType) {
                    logger = state.selectLogOff;
                } else {
                    logger = state.selectLog;
                }
                break;
            case 2:
            case 5:
            default:
                logger = state.defaultLog;
                break;
            case 3:
                logger = state.pageLog;
                break;
            case 4:
                if (defaultLogCompat) {
                    logger = state.rangeLogOn;
                } else if (!rangeLogType) {
                    logger = state.rangeLogOff;
                } else {
                    logger = state.rangeLog;
                }
                break;
        }
        // One to three list elements are passed on; an empty or longer list logs only
        // policyPackage, and logOne takes the element before the string.
        switch (eventId.size()) {
            case 1:
                logger.logOne(eventId.get(0), policyPackage);
                break;
            case 2:
                logger.logTwo(policyPackage, eventId.get(0), eventId.get(1));
                break;
            case 3:
                logger.logThree(policyPackage, eventId.get(0), eventId.get(1), eventId.get(2));
                break;
            default:
                logger.log(policyPackage);
                break;
        }
    }
}

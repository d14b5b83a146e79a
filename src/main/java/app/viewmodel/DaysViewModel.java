/*
 * View model for a challenge day screen. It keeps the day index it was built for, owns a
 * single-event live data of DayModel values, and starts a ChallengeDayAwardLoader while
 * constructing. DayModel bundles a frame range with title and description texts and has value
 * equality over those three fields. Its load override fetches nothing: it emits a FinishEvent on
 * the events stream.
 */
package app.viewmodel;

import android.app.Application;
import app.core.ChallengePromiseState;
import app.prefs3.SingleEventLiveData;
import kotlin.ranges.IntRange;

public final class DaysViewModel extends BaseViewModel<ChallengePromiseState<? extends Object>> {
    public static final Integer[] frameOffsets = {29, 65, 101, 137, 174, 210};
    public final int dayIndex;
    public final SingleEventLiveData<DayModel> days;

    public static final class DayModel {

        public final IntRange frames;
        public final String titleText;
        public final String descriptionText;

        public DayModel(IntRange frames, String titleText, String descriptionText) {
            
            this.frames = frames;
            this.titleText = titleText;
            this.descriptionText = descriptionText;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof DayModel) {
                DayModel dayModel = (DayModel) obj;
                // Fields are compared with equals called on this model's values, so a null field
                // on this side throws NullPointerException.
                if (this.frames.equals(dayModel.frames) && this.titleText.equals(dayModel.titleText) && this.descriptionText.equals(dayModel.descriptionText)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Computed as ((frames + 1237*31)*31 + title)*31 + description, where 1237 is
            // Boolean.hashCode(false). The constant term adds 38347 to every model and does not
            // tell models apart.
            return this.descriptionText.hashCode() + (((this.frames.hashCode() + (Boolean.hashCode(false) * 31)) * 31) + this.titleText.hashCode()) * 31;
        }

        @Override
        public final String toString() {
            // showAnimation is printed as the literal false; no field backs it.
            return new StringBuilder("DayModel(showAnimation=false, frames=").append(this.frames).append(", titleText=").append(this.titleText).append(", descriptionText=").append(this.descriptionText).append(")").toString();
        }
    }

    public static final class FinishEvent implements ActionStateViewModel.UiEvent {
        public FinishEvent() {
        }
    }

    public DaysViewModel(Application application, int dayIndex) {
        super(application);
        this.dayIndex = dayIndex;
        this.days = new SingleEventLiveData<>(false);
        // Runs as the last constructor step, so dayIndex and days are already set when the loader
        // receives this view model.
        new ChallengeDayAwardLoader(this, application).load();
    }

    @Override
    public final void load() {
        FinishEvent finishEvent = new FinishEvent();
        // Each call emits a new FinishEvent. It has no fields, so observers can only react to its
        // arrival.
        getEvents().setValue(finishEvent);
    }
}

package app.legal3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;

import oracle.OracleResponseStore;

import com.brivirel.productive.R;
import com.brivirel.productive.legal.PrivacySettingsActivity;

import privacy.settings.ui.OnBackClickedContinuation;
import privacy.settings.ui.PrivacySettingsViewModel;

public final class SettingsAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public SettingsAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 runs the back-click task while loading, 1 opens the "Oracle" preferences, and any
        // other id builds the window bounds.
        switch (this.classId) {
            case 0:
                PrivacySettingsActivity activity = (PrivacySettingsActivity) this.receiver;
                // The view model is taken from the activity's current state value at the moment of
                // the click.
                PrivacySettingsViewModel viewModel = (PrivacySettingsViewModel) activity.state.getValue();
                viewModel.executeTaskWhileLoading(new OnBackClickedContinuation(viewModel, null));
                return Unit.INSTANCE;
            case 1:
                return ((OracleResponseStore) this.receiver).context.getSharedPreferences("Oracle", 0);
            default:
                Application context = (Application) this.receiver;
                Resources resources = context.getResources();
                // The bottom edge is the portrait height plus the top padding, so the window
                // starts below the padding at its full height.
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.aerlo_window_height_portrait) + resources.getDimensionPixelSize(R.dimen.aerlo_window_min_padding_y);
                // With height 400, padding 16 and width 300, this gives Rect(0, 16, 300, 416).
                return new Rect(0, resources.getDimensionPixelSize(R.dimen.aerlo_window_min_padding_y), resources.getDimensionPixelSize(R.dimen.aerlo_window_width_portrait), dimensionPixelSize);
        }
    }
}

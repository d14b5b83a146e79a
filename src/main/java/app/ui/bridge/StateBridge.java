package app.ui.bridge;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Contract to save state into a Bundle and restore it from a Parcelable.
 */
public interface StateBridge {

    public Bundle saveState();

    public void restoreState(Parcelable state);
}

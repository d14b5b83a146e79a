/*
 * Runnable that, when run, hands its stored manager and LongSparseArray to
 * AndroidContentCaptureManager.BoundsHandler.onBoundsChanged, so that call can be queued and made
 * later.
 */
package app.translation;

import android.util.LongSparseArray;

public final class BoundsUpdatesRunnable implements Runnable {
    public final AndroidContentCaptureManager manager;
    public final LongSparseArray boundsCopy;

    public BoundsUpdatesRunnable(AndroidContentCaptureManager androidContentCaptureManager, LongSparseArray longSparseArray) {
        this.manager = androidContentCaptureManager;
        this.boundsCopy = longSparseArray;
    }

    @Override
    public final void run() {
        AndroidContentCaptureManager.BoundsHandler.onBoundsChanged(this.manager, this.boundsCopy);
    }
}

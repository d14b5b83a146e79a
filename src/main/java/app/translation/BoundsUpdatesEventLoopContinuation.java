/*
 * Holds the suspended state of the manager's boundsUpdatesEventLoop between resumptions: the saved
 * manager and channel, the label and the last result. When resumed, invokeSuspend stores the
 * result, sets a flag bit in label and calls boundsUpdatesEventLoop again with this same object,
 * so that call can read these fields back.
 */
package app.translation;

import app.channels.BoundsUpdatesChannel;
import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "androidx.compose.ui.contentcapture.AndroidContentCaptureManager", f = "AndroidContentCaptureManager.android.kt", l = {177,
        186}, m = "boundsUpdatesEventLoop$ui_release")
public final class BoundsUpdatesEventLoopContinuation extends ContinuationImpl2 {
    public AndroidContentCaptureManager savedManager;
    public BoundsUpdatesChannel savedChannel;
    public int label;
    public Object result;
    public final AndroidContentCaptureManager manager;

    public BoundsUpdatesEventLoopContinuation(AndroidContentCaptureManager androidContentCaptureManager, ContinuationImpl2 continuation) {
        super(continuation);
        this.manager = androidContentCaptureManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the lower bits of the saved label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.manager.boundsUpdatesEventLoop(this);
    }
}

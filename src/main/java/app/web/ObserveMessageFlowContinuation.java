/*
 * Holds the suspended state of WebUIView's observeMessageFlow coroutine. invokeSuspend stores the
 * resumed value in message, marks label, and calls WebUIView.collectMessages again with this
 * object so it can carry on from the saved state.
 */
package app.web;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.dormevan.webui.WebUIView;

@DebugMetadata(l = {200, 202}, c = "com.dormevan.webui.WebUIView", f = "WebUIView.kt", m = "observeMessageFlow")
public final class ObserveMessageFlowContinuation extends ContinuationImpl {
    public Object message;
    public final WebUIView owner;
    public int label;
    public WebUIView webView;

    public ObserveMessageFlowContinuation(WebUIView wview, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wview;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.message = obj;
        // Sets the sign bit of label on every resume and leaves the lower bits as the saved resume
        // point.
        this.label |= Integer.MIN_VALUE;
        return WebUIView.collectMessages(this.owner, this);
    }
}

/*
 * Resumable frame for EventUploader.run: on resume it stores the delivered value and calls
 * run(this) again; L$0 and L$1 hold an uploader and a list.
 */
package app.uploader;

import java.util.List;

/* compiled from: PeriodicEventUploaderImpl.kt */
@Hf.e_2(c = "com.dormevan.ralvolix.domain.uploader.internal.PeriodicEventUploaderImpl$periodicDaemon$1", f = "PeriodicEventUploaderImpl.kt", l = {45, 65, 77}, m = "run")
public final class PeriodicDaemonRun extends Hf.c_2 {
    public EventUploader L$0;
    public List L$1;
    public int label;
    public Object result;
    public final EventUploader uploader;

    public PeriodicDaemonRun(EventUploader eventUploader, Hf.c_2 continuation) {
        super(continuation);
        this.uploader = eventUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.run(this);
    }
}

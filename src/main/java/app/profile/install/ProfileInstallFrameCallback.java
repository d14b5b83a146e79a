/*
 * Frame callback that defers work on profile installation. When a frame is drawn, doFrame chooses
 * an async Handler on API 28 and later, or a plain one before that, both on the main looper. It
 * then posts a ProfileTaskRunnable of type 0 for the stored Context after a delay of five seconds
 * plus random jitter.
 */
package app.profile.install;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.os.AsyncHandlers;

import java.util.Random;

public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {

    public final ProfileInstallerInitializer installer;
    public final Context context;

    private static final int NOTIFY_DELAY_MS = 5000;

    public ProfileInstallFrameCallback(ProfileInstallerInitializer cb, Context context) {
        this.installer = cb;
        this.context = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The result is dropped, so the call's only effect is a NullPointerException if installer
        // is null.
        this.installer.getClass();
        Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so jitter runs 0 to 999 and the post waits 5000 to 5999 ms.
        int jitter = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ProfileTaskRunnable(this.context, 0), jitter + NOTIFY_DELAY_MS);
    }
}

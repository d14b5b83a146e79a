/*
 * Runnable that holds a result code and a Serializable payload and, when run, passes both to
 * callback.b.a, so the delivery happens on whichever thread runs it.
 */
package app.profile.install;

import androidx.profileinstaller.b_2;

import java.io.Serializable;

public final class ProfileResultTask implements Runnable {

    public final b_2 callback;
    public final int resultCode;
    public final Serializable data;

    public ProfileResultTask(b_2 cb, int code, Serializable data) {
        this.callback = cb;
        this.resultCode = code;
        this.data = data;
    }

    @Override
    public final void run() {
        // Throws NullPointerException if callback or callback.b is null.
        this.callback.b.a(this.resultCode, this.data);
    }
}

/*
 * Receives a string from a WebView callback and, only when it is null, asks the
 * OracleLoginActivity to handle a missing result for the token given at construction; a non-null
 * value causes no action.
 */
package app.oracle;

import android.webkit.ValueCallback;

import com.dormevan.oracle.OracleLoginActivity;

public final class OracleLoginCallback implements ValueCallback<String> {
    public final OracleLoginActivity activity;
    public final String token;

    public OracleLoginCallback(OracleLoginActivity oracleLoginActivity, String token) {
        this.activity = oracleLoginActivity;
        this.token = token;
    }

    @Override
    public final void onReceiveValue(String value) {
        String res = (String) value;
        String tag = OracleLoginActivity.TAG;
        if (res == null) {
            this.activity.handleMissingResult(this.token);
        }
    }
}

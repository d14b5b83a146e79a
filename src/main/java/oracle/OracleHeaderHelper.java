package oracle;

import android.util.Log;

import app.crypto2.Result;
import app.crypto2.ResultUtilsKt;

import com.dormevan.concierge.domain.entities.Id;

import okhttp3.Request;

public final class OracleHeaderHelper {
    private static final String TAG = "OracleServiceHeaderProvider";

    /**
     * The header is added only when result holds an id. A missing id, or an
     * IllegalArgumentException thrown by builder.addHeader, is logged as a warning, and the request goes
     * on without the header.
     */
    public static final void addConciergeHeader(Request.Builder builder, String header, Result result) {
        try {
            Id id = (Id) ResultUtilsKt.getOrNull(result);
            if (id != null) {
                builder.addHeader(header, id.getValue());
                return;
            }
            Log.w(TAG, "Could not retrieve id " + header + " from Concierge.");
        } catch (IllegalArgumentException ex) {
            String msg = ex.getMessage();
            Log.w(TAG, "Invalid value for header " + header + ": " + result + ". Error message: " + msg);
        }
    }
}

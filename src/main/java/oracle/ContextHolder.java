/*
 * Keeps one Context in a final field that is set once at construction.
 */
package oracle;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

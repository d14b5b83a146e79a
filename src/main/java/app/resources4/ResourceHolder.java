/*
 * Holds a TypeUtils built with 9, an insertion-ordered map and set, and a volatile closed flag,
 * plus a static helper for closing resources.
 */
package app.resources4;

import app.keys.TypeUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder {
    public final TypeUtils cache = new TypeUtils(9);
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();
    public volatile boolean closed;

    public static void closeOrRethrow(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (Exception oops) {
                // Checked failures from close come back as unchecked exceptions; a null argument
                // is skipped.
                throw new RuntimeException(oops);
            }
        }
    }
}

/*
 * Holds the Android SDK level as a nullable static Integer. SdkVersion reads it once by reflection
 * when the class is first loaded, so callers can check it without linking to android.os.Build
 * directly.
 */
package app.compat3;

import app.exceptions.SuppressingExceptionHandler;

public final class CompatSupport extends SuppressingExceptionHandler {

    public static final class SdkVersion {

        public static final Integer sdkInt;

        static {
            // Read android.os.Build.VERSION.SDK_INT reflectively; a missing or non-positive value becomes null
            Integer value = null;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                java.lang.reflect.Field field = versionClass.getField("SDK_INT");
                Object obj = field.get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                }
            } catch (Throwable ignore) {
                value = null;
            }
            // Zero or negative readings also become null.
            sdkInt = (value != null && value > 0) ? value : null;
        }

    }
}

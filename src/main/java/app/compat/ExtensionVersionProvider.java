/*
 * A shared singleton whose one method returns AnimationCompat's latest extension version lookup.
 */
package app.compat;

public final class ExtensionVersionProvider {

    public static final ExtensionVersionProvider INSTANCE = new ExtensionVersionProvider();

    public final int getExtensionVersion() {
        return AnimationCompat.getExtensionVersionLatest();
    }
}

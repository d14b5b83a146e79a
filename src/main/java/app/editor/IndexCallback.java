/*
 * Callback receiving one int index, held by CallbackWrapper.
 */
package app.editor;

public interface IndexCallback {
    void accept(int index);
}

/*
 * Checked exception that carries only a message text, with no cause.
 */
package app.flow;

public final class CodeException extends Exception {
    public CodeException(String text) {
        super(text);
    }
}

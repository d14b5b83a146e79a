/*
 * Error type exposed as a single shared instance, built once at class initialization.
 */
package app.query2;

public final class UnknownStateError extends Error {
    public static final UnknownStateError instance = new UnknownStateError();
}

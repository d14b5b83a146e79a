/*
 * Error type offered as one shared instance, created when the class initializes.
 */
package app.query2;

public final class UnknownEventError extends Error {
    public static final UnknownEventError instance = new UnknownEventError();
}

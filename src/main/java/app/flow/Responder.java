/*
 * Handles a line at a given position for a context and returns an untyped result.
 */
package app.flow;

public interface Responder<Output> {

    Object handle(SelfProvider ctx, String line, int pos);
}

/*
 * A Responder that runs its Invoker on the context and consumes none of the line.
 */
package app.flow;

public final class HandlerResponder<Output> implements Responder<Output> {
    public final Invoker handler;

    public HandlerResponder(Invoker handler) {
        this.handler = handler;
    }

    @Override
    public final Object handle(SelfProvider ctx, String line, int pos) {
        this.handler.invoke(ctx);
        // Returns pos boxed as an Integer, so the caller carries on at the same index.
        return pos;
    }
}

/*
 * Implements Function1 with two behaviours picked by mode. Mode 0 copies a Boolean argument into a
 * ColumnLayout's disallowIntercept flag and returns Unit; mode 1 passes the stored Payload to the
 * PayloadSink it is called with and returns null.
 */
package input.pointer;

import base.Unit;

import functions.Function1;

import payload.Payload;

import sink.PayloadSink;

public final class PointerCallback implements Function1 {
    public final int mode;
    public Object target;

    public PointerCallback(Payload payload) {
        this.mode = 1;
        this.target = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ColumnLayout columnLayout = (ColumnLayout) this.target;
                // The no-arg constructor leaves target null, so the call does nothing until target
                // is assigned.
                if (columnLayout != null) {
                    columnLayout.disallowIntercept = ((Boolean) obj).booleanValue();
                }
                return Unit.INSTANCE;
            default:
                PayloadSink sink = (PayloadSink) obj;
                sink.accept((Payload) this.target);
                return null;
        }
    }

    public PointerCallback() {
        this.mode = 0;
    }
}

/*
 * Contract for publishing Payload packets into a SharedFlow, either by suspending or without
 * suspending.
 */
package app.channel;

import app.coroutines.ContinuationImpl2;
import app.shared.SharedFlow;

public interface Store {

    SharedFlow getStore();

    Object emit(Payload packet, ContinuationImpl2 completion);

    boolean tryEmit(Payload packet);
}

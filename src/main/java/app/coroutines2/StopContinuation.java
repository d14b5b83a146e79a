/*
 * Carries the suspended state of stop on a PeriodicDaemonImpl; resuming records the result, sets
 * the sign bit of label and calls stop again with itself.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.core.coroutines.impl.PeriodicDaemonImpl", f = "PeriodicDaemonImpl.kt", l = {63}, m = "stop")
public final class StopContinuation extends ContinuationImpl {
  public PeriodicDaemonImpl daemon;
  public Object result;
  public int label;

  // The daemon whose stop each resumption re-enters, fixed at construction.
  public final PeriodicDaemonImpl<Object> owner;

  public StopContinuation(final PeriodicDaemonImpl owner, final ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.stop(this);
  }
}

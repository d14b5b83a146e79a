/*
 * Turns a cancelled Task into a failed resumption: when the listener fires, it completes the
 * stored ActionHandler with a Result.Failure that wraps a new CancellationException, so the
 * waiting side sees an exception instead of hanging.
 */
package app.bootstrap;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.CancellationException;

import app.crypto2.Result;

import continuations.ActionHandler;

public final class CancelListener implements OnCanceledListener {
  public final ActionHandler continuation;

  public CancelListener(ActionHandler continuation) {
    this.continuation = continuation;
  }
  /**
   * Resumes the continuation with a cancellation failure.
   */
  @Override
  public final void onCanceled() {
    // A new exception is made on each call, so every cancellation reports its own failure value.
    Result.Failure<Object> failure = new Result.Failure<Object>(new CancellationException());
    continuation.resumeWith(failure);
  }
}

package app.bootstrap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.crypto2.Result;

import continuations.ActionHandler;

/**
 * SuccessCallback
 * Resumes the continuation with a successful result.
 */
public final class SuccessCallback implements Function1 {
  public final ActionHandler continuation;

  public SuccessCallback(ActionHandler continuation) {
    this.continuation = continuation;
  }

  /**
   * @param obj the string value to resume with
   * @return always Unit.INSTANCE
   */
  @Override
  public final Object invoke(Object obj) {
    // Throws ClassCastException for a non-String argument. A null passes the cast and resumes with
    // a null success value.
    String referrer = (String) obj;
    Result.Success<Object> result = new Result.Success<Object>(referrer);
    continuation.resumeWith(result);
    return Unit.INSTANCE;
  }
}

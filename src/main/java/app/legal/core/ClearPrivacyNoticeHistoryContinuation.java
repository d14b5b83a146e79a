/*
 * Continuation object for the manager's suspending clearPrivacyNoticeHistory, which the @e_2
 * annotation also names. invokeSuspend records the delivered result, marks label with its sign bit
 * and re-enters the method, passing itself as the only argument.
 */
package app.legal.core;

import app.legal.OracleLegalAcceptanceManager;

import Hf.e_2;

@e_2(c = "com.dormevan.legal.usecases.OracleLegalAcceptanceManager", f = "OracleLegalAcceptanceManager.kt", l = 44, m = "clearPrivacyNoticeHistory")
public final class ClearPrivacyNoticeHistoryContinuation extends Hf.c_2 {

  public Object result;
  public int label;
  public final OracleLegalAcceptanceManager manager;

  public ClearPrivacyNoticeHistoryContinuation(OracleLegalAcceptanceManager manager, Hf.c_2 continuation) {
    super(continuation);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // For example, label 2 becomes 0x80000002, with its low bits kept.
    this.label |= Integer.MIN_VALUE;
    return manager.clearPrivacyNoticeHistory(this);
  }
}

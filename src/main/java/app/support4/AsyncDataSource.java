/*
 * Defines two fetch calls driven by a Kotlin Continuation; each completes with a Result typed over
 * ErrorReport and Unit.
 */
package app.support4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.errors.ErrorReport;

import app.crypto2.Result;

public interface AsyncDataSource
{
    Object fetchFirst(Continuation<? super Result<ErrorReport, Unit>> continuation);
    
    Object fetchSecond(Continuation<? super Result<ErrorReport, Unit>> continuation);
}

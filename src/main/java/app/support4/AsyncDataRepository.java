package app.support4;

import core.Unit;

import coroutines.Continuation;

import errors.ErrorReport;

import app.crypto2.Result;

/**
 * Each fetch completes through its continuation with a Result that carries an ErrorReport or Unit.
 */
public interface AsyncDataRepository
{
    Object fetchFirst(Continuation<? super Result<ErrorReport, Unit>> continuation);
    
    Object fetchSecond(Continuation<? super Result<ErrorReport, Unit>> continuation);
}

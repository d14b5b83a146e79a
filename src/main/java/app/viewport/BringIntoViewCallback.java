/*
 * A single-method contract for bringing a rectangle into view. The continuation is passed
 * explicitly and the result is returned as an Object.
 */
package app.viewport;

import app.coroutines.ContinuationImpl2;

import geometry.ProposalsController;

public interface BringIntoViewCallback {
    Object bringIntoView(ProposalsController proposalsController, ContinuationImpl2 continuationImpl2);
}

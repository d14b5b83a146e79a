/*
 * Entry point for pointer input that also carries layout density: awaitPointerEventScope runs a
 * suspending block with a PointerInputScopeBase receiver.
 */
package input.pointer;

import app.ui.ViewConfig;

import continuations.Continuation2;

import functions.Function2;

import motion.LayoutDensity;

public interface PointerInputScope extends LayoutDensity {
    <R> Object awaitPointerEventScope(Function2<? super PointerInputScopeBase, ? super Continuation2<? super R>, ? extends Object> function2, Continuation2<? super R> continuation2);

    ViewConfig getViewConfiguration();
}

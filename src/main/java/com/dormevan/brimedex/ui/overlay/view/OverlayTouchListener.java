/*
 * Starts or cancels a delayed action on the shared BillingHolder in response to multi-finger
 * touches on the overlay. On each event it reads the holder's service flag to pick either the
 * developer or the normal gesture settings, then uses that setting's finger count and delay. A
 * pointer-down that brings the pointer count to exactly that number replaces any pending job with
 * a new DelayedTouchAction, launched on the main dispatcher in the holder's scope. A pointer-up or
 * final up cancels the pending job.
 */
package com.dormevan.brimedex.ui.overlay.view;

import android.view.MotionEvent;

import app.billing3.BillingHolder;
import billing.DelayedTouchAction;
import app.config.ConfigListener;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class OverlayTouchListener implements InvisibleOverlayView.TouchListener {

    public final BillingHolder state;
    public final Flow<Boolean> config;

    public OverlayTouchListener(BillingHolder state2, Flow<Boolean> flow) {
        this.state = state2;
        this.config = flow;
    }

    @Override
    public final void onOverlayTouch(MotionEvent event) {
        BillingHolder holder = this.state;
        StateFlow<Boolean> loggedIn = holder.service;
        boolean isLoggedIn = (Boolean) loggedIn.getValue();
        ConfigListener.Config2 gestures = holder.config;
        ConfigListener.GestureConfig normalGesture = gestures.normal;
        ConfigListener.GestureConfig developerGesture = gestures.developer;
        // Example: with the flag true and a developer fingersCount of 3, only the pointer-down
        // that makes three fingers matches. The second or fourth finger landing does not.
        int fingersCount = isLoggedIn ? developerGesture.fingersCount : normalGesture.fingersCount;

        // 5 = ACTION_POINTER_DOWN, 6 = ACTION_POINTER_UP, 1 = ACTION_UP
        if ((event.getAction() & 255) == 5 && event.getPointerCount() == fingersCount) {
            long delay = ((Boolean) loggedIn.getValue()).booleanValue() ? developerGesture.delay : normalGesture.delay;
            Job callback = holder.callback;
            // Cancelling before relaunching keeps at most one pending job, because holder.callback
            // is then overwritten with the new one.
            if (callback != null) {
                callback.cancel(null);
            }
            CoroutineContext uncreated = Dispatchers.getMain();
            DelayedTouchAction action = new DelayedTouchAction(delay, holder, null);
            // Storing the Job on the holder is what lets a later pointer-up, or a repeated
            // gesture, cancel it.
            holder.callback = BuildersKt.launch(holder.scope, uncreated, CoroutineStart.DEFAULT, (Function2) action);
        } else if ((event.getAction() & 255) == 6 || (event.getAction() & 255) == 1) {
            Job callback = holder.callback;
            if (callback != null) {
                callback.cancel(null);
            }
        }
    }
}

package com.dormevan.brimedex.ui.overlay.view;

import android.view.MotionEvent;

import app.billing3.BillingHolder;
import billing.DelayedTouchAction;
import app.config.ConfigListener;

import kh.T_2;
import kh.p0_2;

import nh.N_2;
import nh.f0_2;

import ph.n_2;

import th.c_2;

/**
 * Starts a delayed action when the configured number of fingers are down on the overlay, and
 * cancels it when any finger lifts.
 */
public final class OverlayTouchListener implements InvisibleOverlayView.TouchListener {

    public final BillingHolder state;
    public final N_2 config;

    public OverlayTouchListener(BillingHolder state2, N_2 flow) {
        this.state = state2;
        this.config = flow;
    }

    @Override
    public final void onOverlayTouch(MotionEvent event) {
        BillingHolder holder = this.state;
        f0_2 loggedIn = holder.service.loggedIn;
        boolean isLoggedIn = (Boolean) loggedIn.getValue();
        ConfigListener.Config2 gestures = holder.config;
        ConfigListener.GestureConfig normalGesture = gestures.normal;
        ConfigListener.GestureConfig developerGesture = gestures.developer;
        // The developer gesture applies while logged in and the normal one otherwise. Finger count
        // and delay must both come from the same choice.
        int fingersCount = isLoggedIn ? developerGesture.fingersCount : normalGesture.fingersCount;

        // 5 = ACTION_POINTER_DOWN, 6 = ACTION_POINTER_UP, 1 = ACTION_UP
        if ((event.getAction() & 255) == 5 && event.getPointerCount() == fingersCount) {
            // Reads the logged-in state again, so the delay matches the gesture that set the
            // finger count.
            long delay = ((Boolean) loggedIn.getValue()).booleanValue() ? developerGesture.delay : normalGesture.delay;
            p0_2 callback = holder.callback;
            // Cancels the pending job before scheduling a new one, so each holder keeps at most
            // one outstanding action.
            if (callback != null) {
                callback.cancel(null);
            }
            c_2 dispatcher = T_2.a;
            lh.c_2 uncreated = n_2.a;
            DelayedTouchAction action = new DelayedTouchAction(delay, holder, null);
            // Keeps the job so that a later pointer-up or up event can cancel it.
            holder.callback = Bc.a_2.i(holder.scheduler, uncreated, null, action, 2);
        } else if ((event.getAction() & 255) == 6 || (event.getAction() & 255) == 1) {
            p0_2 callback = holder.callback;
            if (callback != null) {
                callback.cancel(null);
            }
        }
    }
}

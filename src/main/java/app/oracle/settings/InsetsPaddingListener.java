/*
 * Adapts one captured target to three callback interfaces, casting it to the type each callback
 * needs. The insets callback needs a SearchView, accept needs an AttributionReadyHandler and test
 * needs a SessionTracker. An instance therefore works only through the interface that matches the
 * object it was built with. Calling any other callback throws ClassCastException.
 */
package app.oracle.settings;

import Qb.w_2;

import R1.q0_2;

import android.content.Intent;
import android.view.View;

import com.google.android.material.search.SearchView;

import app.platform.init.AttributionReadyHandler;

import app.session.SessionTracker;

public final class InsetsPaddingListener implements w_2.b_2, jf.a_2, jf.b_2 {
    public final Object target;

    public InsetsPaddingListener(final Object target) {
        this.target = target;
    }

    @Override 
    public final q0_2 a(final View view, final q0_2 insets, final w_2.c_2 paddingState) {
        final View v = ((SearchView)this.target).v;
        final boolean rtl = w_2.e(v);
        int n;
        if (rtl) {
            n = paddingState.c;
        }
        else {
            n = paddingState.a;
        }
        int n2;
        if (rtl) {
            n2 = paddingState.a;
        }
        else {
            n2 = paddingState.c;
        }
        v.setPadding(insets.b() + n, paddingState.b, insets.c() + n2, paddingState.d);
        return insets;
    }

    @Override 
    public final void accept(final Object o) {
        ((AttributionReadyHandler)this.target).invoke(o);
    }

    @Override 
    public final boolean test(final Object o) {
        // The cast only checks the type; the result depends solely on whether the tracker's
        // startedCount is above zero.
        final Intent intent = (Intent)o;
        return ((SessionTracker)this.target).startedCount > 0;
    }
}

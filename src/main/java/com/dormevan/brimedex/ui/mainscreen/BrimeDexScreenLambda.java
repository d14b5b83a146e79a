/*
 * Calls the content function held by state with a callback bound to fragment. When the low two
 * bits of p1 equal 2 and composer.t() is true, the body is skipped and composer.v() is called
 * instead.
 */
package com.dormevan.brimedex.ui.mainscreen;

import Af.I_2;

import androidx.compose.runtime.Composer;

import app.externalids.HabitQueryDispatcher;

import app.evdaro.DebugMenuItem;

import i0.b_2;

import Pf.l_2;
import Pf.p_2;

public final class BrimeDexScreenLambda implements p_2 {
    public final DebugMenuItem.DebugMenuInfo state;
    public final BrimeDexCustomFragment fragment;

    public BrimeDexScreenLambda(DebugMenuItem.DebugMenuInfo state, BrimeDexCustomFragment fragment) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        if ((((Number) p1).intValue() & 3) != 2 || !composer.t()) {
            b_2 lambda = state.content;
            composer.K(1180642383);
            // Here J(fragment) decides whether the callback can be reused. A new
            // HabitQueryDispatcher is created only when J reports true or f() returned the
            // sentinel. Otherwise the instance returned by f() is passed to the content again.
            boolean changed = composer.J(fragment);
            Object remembered = composer.f();
            if (changed || remembered == Composer.a_3.a) {
                remembered = new HabitQueryDispatcher(fragment, 3);
                composer.C(remembered);
            }
            l_2 callback = (l_2) remembered;
            composer.B();
            lambda.i(callback, composer, 0);
        } else {
            composer.v();
        }
        return I_2.a;
    }
}

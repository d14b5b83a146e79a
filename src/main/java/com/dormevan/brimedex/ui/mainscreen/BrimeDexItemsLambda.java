/*
 * Renders the item list taken from the BrimeDexUiState in itemsState and hands it a callback built
 * from viewModel. The callback is cached through the composer and rebuilt only when m(viewModel)
 * reports true or f() returns the Composer.a_3.a sentinel.
 */
package com.dormevan.brimedex.ui.mainscreen;

import Af.I_2;

import Pf.l_2;
import Pf.p_2;

import androidx.compose.runtime.Composer;

import privacy.settings.ui.DispatchingFunction;

import app.brimedex.ui.ItemListKt;

import model.MenuItem;
import model.BrimeDexUiState;

import state.compose.h0_2;

import androidx.lifecycle.r0_2;

import java.util.List;

public final class BrimeDexItemsLambda implements p_2 {
    public final r0_2 viewModel;
    public final h0_2 itemsState;

    public BrimeDexItemsLambda(r0_2 viewModel, h0_2 itemsState) {
        this.viewModel = viewModel;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The skip branch runs only when the low two bits of p1 equal 2 and composer.t() is true.
        // For example, p1 = 6 gives 6 & 3 = 2 and may skip, while p1 = 1 always renders.
        if ((((Number) p1).intValue() & 3) != 2 || !composer.t()) {
            List<MenuItem> items = ((BrimeDexUiState) itemsState.getValue()).items;
            composer.K(-1105336722);
            boolean changed = composer.m(viewModel);
            Object remembered = composer.f();
            if (changed || remembered == Composer.a_3.a) {
                remembered = new DispatchingFunction(viewModel, 5);
                composer.C(remembered);
            }
            l_2 callback = (l_2) remembered;
            composer.B();
            ItemListKt.ItemList(items, callback, composer, 0);
        } else {
            composer.v();
        }
        return I_2.a;
    }
}

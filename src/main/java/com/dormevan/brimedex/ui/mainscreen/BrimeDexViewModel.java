/*
 * Builds the screen's state flow by combining inputFlow with the store's observed items through
 * StateCombiner. The flow starts from a header whose text comes from a TextProvider. The
 * constructor also opens a channel, which it wraps as channelFlow.
 */
package com.dormevan.brimedex.ui.mainscreen;

import Af.m_2;
import Af.v_2;

import Bf.D_2;

import app.evdaro.BrimeDexStore;

import model.HeaderState;
import model.BrimeDexUiState;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.q0_2;

import nh.N_2;
import nh.U_2;
import nh.c0_2;

import lambdas.StateCombiner;
import lambdas.TextProvider;

import config.MenuConfig;

import scoped.ContextHolder;

public final class BrimeDexViewModel extends p0_2 {
    public final BrimeDexStore repository;
    public final v_2 text;
    public final U_2 stateFlow;
    public final mh.c_2 channel;
    public final nh.c_2 channelFlow;

    public BrimeDexViewModel(U_2 inputFlow, BrimeDexStore brimeDexStore, ContextHolder contextHolder, MenuConfig config, String str) {
        super();
        this.repository = brimeDexStore;
        this.text = m_2.b(new TextProvider(contextHolder, config));
        // text must be assigned before this line, because the initial BrimeDexUiState reads
        // text.getValue(). That initial state pairs the header text and false with D_2.a.
        // StateCombiner receives str and this view model.
        this.stateFlow = B3.a_2.v(new N_2(inputFlow, brimeDexStore.observeItems(), new StateCombiner(str, this, null)), q0_2.a(this), c0_2.a_2.b, new BrimeDexUiState(new HeaderState((String) this.text.getValue(), false), D_2.a));
        this.channel = mh.k.a(10, 4, mh.a_2.DROP_OLDEST);
        this.channelFlow = new nh.c_2<>(this.channel);
    }
}

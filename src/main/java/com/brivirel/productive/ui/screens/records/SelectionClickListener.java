/*
 * On click, passes the record and the index fixed at construction to the controller's navigator,
 * if one is set. The navigator is read at click time, so setting it later still takes effect.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class SelectionClickListener implements View.OnClickListener {
    public final RecordsController controller;
    public final RecordItem state;
    public final int index;

    public SelectionClickListener(int index, RecordItem record, RecordsController controller) {
        this.controller = controller;
        this.state = record;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Function2<Object, Object, ?> forwarder = controller.navigator;

        if (forwarder != null) {
            forwarder.invoke(state, index);
        }
    }
}

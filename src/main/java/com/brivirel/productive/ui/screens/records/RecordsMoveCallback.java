/*
 * Adapts a three-argument callback to the fragment's static onItemTouched and returns its result.
 * The arguments are cast to IdentifiedItem, Integer and Integer, and any other types throw
 * ClassCastException.
 */
package com.brivirel.productive.ui.screens.records;

import app.ids.IdentifiedItem;
import app.lambdas.ThreeArgFunction;

public final class RecordsMoveCallback implements ThreeArgFunction {
    public final RecordsController controller;
    public final RecordsBaseFragment fragment;

    public RecordsMoveCallback(RecordsController controller, RecordsBaseFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return RecordsBaseFragment.onItemTouched(controller, fragment, (IdentifiedItem) obj, (Integer) obj2, (Integer) obj3);
    }
}

/*
 * On every invoke, returns a new result of RecordsFragment.createProposalsParams.
 */
package com.brivirel.productive.ui.screens.today;

public final class RecordsSupplier implements Pf.a_2 {
    @Override
    public final Object invoke() {
        return RecordsFragment.createProposalsParams();
    }
}

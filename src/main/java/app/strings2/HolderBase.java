package app.strings2;

import Me.d_2;

import app.di2.EventForwarder;

import app.ids.IdentifiedItem;

public abstract class HolderBase extends d_2<IdentifiedItem<?>> {
    /**
     * navigator is not set by the constructor and stays null until assigned.
     */
    public EventForwarder navigator;

    public HolderBase(Object data) {
        super(data);
    }
}

package app.strings2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.functions.Function2;

import app.ids.IdentifiedItem;

public abstract class HolderBase extends FlexibleAdapter<IdentifiedItem<?>> {
    /**
     * navigator is not set by the constructor and stays null until assigned.
     */
    public Function2<Object, Object, ?> navigator;

    public HolderBase(Object data) {
        // data is the listeners object (the fragment); the items come later through updateDataSet.
        // Ids are stable: the adapter registers its own observer while it is built, after which
        // RecyclerView no longer lets stable ids be switched on.
        super(null, data, true);
    }
}

package app.ids;

import com.brivirel.productive.data.model.ValidId;

import arrow.core.Option;

import eu.davidea.viewholders.FlexibleViewHolder;

public final class ValidIdAdapter {
    /**
     * A null item, or an id that is not a valid one, gives None instead of throwing.
     */
    public static final <VH extends FlexibleViewHolder> Option<ValidId> fetchValidIds(IdentifiedItem<VH> item) {
        return ValidId.Companion.of(item != null ? item.getId() : null);
    }
}

package app.ids;

import app.flow.ParserUtils;

import com.brivirel.productive.data.model.ValidId;

import mapping.MappingFunction;

import results.Outcome;

public final class ValidIdAdapter {
    /**
     * A null item becomes a null id here instead of throwing.
     */
    public static final <VH extends recycler.ViewHolder> Outcome<ValidId> fetchValidIds(IdentifiedItem<VH> item) {
        return (ParserUtils.optionalOf(item != null ? item.getId() : null)).flatMap(new MappingFunction(1));
    }
}

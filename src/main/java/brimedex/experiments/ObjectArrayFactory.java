/*
 * Each call returns a new Object array with one null slot per captured flow, or an empty array
 * when there are no flows.
 */
package brimedex.experiments;

import functions.Function0;

import flow.Flow2;

public final class ObjectArrayFactory implements Function0<Object[]> {
    public final Flow2[] $inputs;

    public ObjectArrayFactory(Flow2[] flow2Arr) {
        this.$inputs = flow2Arr;
    }

    @Override
    public final Object[] invoke() {
        return new Object[this.$inputs.length];
    }
}

/*
 * Adapts an upstream flow by wrapping the downstream collector before collecting, with kind
 * choosing the wrapper and arg supplying its owner. Kind 0 pairs with an
 * OracleResponseDataStoreImpl, and any other kind pairs with a CategoryViewModel.
 */
package oracle;

import app.viewmodel.CategoryViewModel;
import app.viewmodel.PresetMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final Object arg;

    public MappingFlow(Flow upstream, Object arg, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.arg = arg;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The cast of arg must match kind. For example, kind 0 with a CategoryViewModel arg throws
        // ClassCastException before upstream is collected.
        switch (this.kind) {
            case 0: {
                OracleResponseDataStoreImpl owner = (OracleResponseDataStoreImpl) this.arg;
                SettingsHashCollector hashCollector = new SettingsHashCollector<>(collector, owner);
                Object result = this.upstream.collect(hashCollector, continuation);
                // A suspended marker is passed back so the caller can suspend too; any other
                // completion is reported as Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED
                        ? Unit.INSTANCE : result;
            }
            default: {
                CategoryViewModel model = (CategoryViewModel) this.arg;
                PresetMapCollector mapCollector = new PresetMapCollector<>(collector, model);
                Object result = this.upstream.collect(mapCollector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED
                        ? Unit.INSTANCE : result;
            }
        }
    }
}

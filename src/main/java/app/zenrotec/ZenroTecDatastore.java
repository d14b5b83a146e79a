package app.zenrotec;

import android.content.Context;

public class ZenroTecDatastore {
    public final b2.i_2<f2.e_2> dataStore;
    public final f2.e_2.a_2<String> overrideKey = f2.g_2.c("endpoint_override_".concat("oracle"));
    public final SelectingFlowCollector overrideFlow;

    public ZenroTecDatastore(Context context) {
        this.dataStore = (b2.i_2) ZenroTecDatastore2.dataStoreDelegate.a(ZenroTecDatastore2.$$delegatedProperties[0], context);
        nh.f_2<f2.e_2> data = this.dataStore.getData();
        // Flag 0 makes the collector wrap the store's data in a MappingFlowCollector bound to this
        // instance.
        this.overrideFlow = new SelectingFlowCollector(data, this, 0);
    }
}

/*
 * Holds a billing repository and a source id and exposes a StateFlow of product UI state built in
 * the constructor. Two spec flows and the mutable map state are handed with ProductsStateCoroutine
 * to L_2, wrapped in ProductsUiStateFlow and shared through stateIn on the view-model scope.
 */
package app.brimedex;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import billing.BillingRepository;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import nh.L_2;
import nh.V_2;
import nh.c0_2;
import util.CollectionUtils;

public final class ProductsViewModel extends ViewModel {
    public final BillingRepository repository;
    public final String sourceId;
    public final MutableStateFlow state;
    public final StateFlow stateFlow;

    public ProductsViewModel(BillingRepository repository, String sourceId) {
        this.repository = repository;
        this.sourceId = sourceId;
        // The map state starts as an empty LinkedHashMap, which keeps insertion order.
        this.state = StateFlowKt.MutableStateFlow(new LinkedHashMap<>());
        // Until the first combined value arrives, stateFlow holds ProductsUiState(null, null).
        this.stateFlow = CollectionUtils.stateIn(new ProductsUiStateFlow(new L_2(new Flow[]{new V_2<>(new ProductSpec(this, null)), new V_2<>(new PurchaseSpec(this, null)), this.state}, new ProductsStateCoroutine(4, null))), ViewModelKt.getViewModelScope(this), c0_2.a_2.b, new ProductsUiState(null, null));
    }
}

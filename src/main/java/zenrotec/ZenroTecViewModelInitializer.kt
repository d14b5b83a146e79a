/*
 * Builds a ZenroTecViewModel from the held repository and endpoint list, ignoring the
 * CreationExtras, for use as a view model factory function.
 */
package zenrotec

import androidx.lifecycle.viewmodel.CreationExtras
import app.zenrotec.ZenroTecDatastore

internal class ZenroTecViewModelInitializer(
    private val repository: ZenroTecDatastore,
    private val endpoints: ArrayList<Endpoint.Backend>
) : Function1<CreationExtras, ZenroTecViewModel> {
    override fun invoke(p1: CreationExtras) =
        ZenroTecViewModel(repository = repository, endpoints = endpoints)
}

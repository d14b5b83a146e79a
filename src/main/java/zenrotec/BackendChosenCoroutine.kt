/*
 * Saves the backend's label as the override, then emits ResetApp.
 */
package zenrotec

internal suspend fun chooseBackend(
    viewModel: ZenroTecViewModel,
    backend: Endpoint
) {
    viewModel.repository.saveOverride(backend.label)
    viewModel.events.emit(ZenroTecViewModel.Event.ResetApp)
}

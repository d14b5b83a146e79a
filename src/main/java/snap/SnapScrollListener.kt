package snap

/**
 * The time wheels' snap listener is [app.timepicker.SnapColorListener]: it colours the item
 * the wheel snapped to once it comes to rest and restores the other colour when scrolling starts again.
 */
typealias SnapScrollListener = app.timepicker.SnapColorListener

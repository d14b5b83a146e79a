package sdk.core.messages

/**
 * Stands in for the AM4 in-app messages SDK's entry point (not on any registry): it only keeps the
 * spots whose push was clicked, which is all its one caller (Am4PushClickReceiver) asks of it.
 */
object AppMessages4G {
    val clickedSpots = mutableListOf<String>()

    @JvmStatic
    fun markClicked(spot: String) {
        clickedSpots.add(spot)
    }
}

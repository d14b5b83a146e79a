package sdk.core.messages

import com.brivirel.am4.Am4Core

/**
 * Stands in for the AM4 in-app messages SDK's entry point (not on any registry): it keeps the
 * spots whose push was clicked, which is what its one caller (Am4PushClickReceiver) asks of it, and
 * hands each to the AM4 core (com.brivirel.am4.Am4Core), which shows a campaign that the spot matches.
 */
object AppMessages4G {
    val clickedSpots = mutableListOf<String>()

    @JvmStatic
    fun markClicked(spot: String) {
        clickedSpots.add(spot)
        Am4Core.instance.onSpot(spot)
    }
}

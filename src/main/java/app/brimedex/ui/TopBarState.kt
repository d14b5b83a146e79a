package app.brimedex.ui

/** What the menu's top bar shows: the screen's title and whether a back button leads up a level. Written from its callers. */
data class TopBarState(
    val title: String,
    val showBack: Boolean,
)

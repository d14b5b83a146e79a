/*
 * Shows the debug menu as a Compose screen over the items that the overlay host's store publishes.
 * On each recomposition it reads the store's items and the developer flag as state, then looks up
 * the opened id again. It then draws the root list, a section's children or an info entry's
 * content inside the screen's top bar. All taps go through one handler, which either runs an
 * action or stores the tapped id. Navigation is therefore only the saved id, and back just clears
 * it.
 */
package com.dormevan.brimedex.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.brimedex.ui.BrimeDexScreen
import app.brimedex.ui.ItemList
import app.brimedex.ui.ItemSection
import app.brimedex.ui.ItemState
import app.brimedex.ui.LeadingIcon
import app.brimedex.ui.TopBarState
import app.brimedex.ui.TrailingText
import app.evdaro.DebugMenuItem
import brimedex.Analytics
import brimedex.OverlayHost
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The debug menu's screen, which [OverlayHost.show] opens: the menu's items in a public section and,
 * on a developer's device, a developer section; a tap runs an action or opens an entry's screen or a
 * section's items, with a back button up to the list. Written from the menu's screens (app/brimedex/ui)
 * and items (DebugMenuItem).
 */
class BrimeDexActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The object Koin binds as Analytics must also be the OverlayHost, or this cast throws
        // before any content is set.
        val menu = GlobalContext.get().get<Analytics>() as OverlayHost
        setContent {
            val items by menu.store.observeItems().collectAsState()
            val developer by menu.enabledState.collectAsState()
            // Only the id is saved, so it survives recreation; the item is looked up again, and if
            // the store no longer has it the root list shows with no back button.
            var openedId by rememberSaveable { mutableStateOf<String?>(null) }
            val opened = openedId?.let { menu.store.findItem(it) }
            // Tapping an action runs it in the activity's lifecycle scope, which is cancelled with
            // the activity, and the current page stays; tapping an info or section id makes it the
            // opened page.
            val onItemClicked: (String) -> Unit = { id ->
                when (val item = menu.store.findItem(id)) {
                    is DebugMenuItem.DebugMenuAction -> lifecycleScope.launch { item.action() }
                    // An id the store does not find is ignored.
                    null -> {}
                    else -> openedId = id
                }
            }
            BrimeDexScreen(
                state = TopBarState(opened?.title ?: "BrimeDex", showBack = opened != null),
                onCloseClicked = { finish() },
                onBackClicked = { openedId = null },
            ) {
                // The developer section stays out of the root list until the host's enabled state
                // is true.
                when (opened) {
                    is DebugMenuItem.DebugMenuInfo -> @Suppress("UNCHECKED_CAST") (opened.content as @Composable () -> Unit)()
                    is DebugMenuItem.DebugMenuSection -> ItemList(listOf(ItemSection(opened.title, opened.children.map(::rowState))), onItemClicked)
                    else -> ItemList(
                        listOfNotNull(
                            ItemSection("Public", items.filter { !it.isDeveloperItem }.map { rowState(it.item) }),
                            if (developer) ItemSection("Developer", items.filter { it.isDeveloperItem }.map { rowState(it.item) }) else null,
                        ),
                        onItemClicked,
                    )
                }
            }
        }
    }

    /**
     * Sections have no description; every row shows the item's emoji as its leading content and
     * nothing trailing.
     */
    private fun rowState(item: DebugMenuItem) = ItemState(
        id = item.id,
        title = item.title,
        description = when (item) {
            is DebugMenuItem.DebugMenuInfo -> item.description
            is DebugMenuItem.DebugMenuAction -> item.description
            is DebugMenuItem.DebugMenuSection -> null
        },
        leading = LeadingIcon.Content { Text(item.emoji, Modifier.padding(4.dp)) },
        trailing = TrailingText.Empty,
    )
}


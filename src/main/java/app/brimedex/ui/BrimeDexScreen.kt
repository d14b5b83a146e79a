/*
 * Lays out a column with a white background, with the top bar on top and the caller's content
 * below it in a white surface; the bar state and both click callbacks go straight to TopBar, and
 * the screen keeps no state.
 */
package app.brimedex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun BrimeDexScreen(
    modifier: Modifier = Modifier,
    state: TopBarState,
    onCloseClicked: () -> Unit,
    onBackClicked: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RectangleShape,
            ),
    ) {
        TopBar(
            state = state,
            onBackClicked = onBackClicked,
            onCloseClicked = onCloseClicked,
        )
        // The content is placed after the bar in the column, so it always sits below it.
        Surface(
            color = Color.White,
            content = { content() },
        )
    }
}

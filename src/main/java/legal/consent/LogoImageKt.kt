/*
 * Draws a decorative logo in the top 35% of an enclosing Box, the band that ConsentScreen leaves
 * free above its panel.
 */
package legal.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun BoxScope.drawLogo(logoRes: Int) {
    val modifier =
        Modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter)
            .fillMaxHeight(0.35f)
    Box(modifier = modifier) {
        val logoPainter = painterResource(logoRes)
        // fillMaxSize(0.8f) scales the image to 80% of the band's width and height, centered. The
        // null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = logoPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(0.8f).align(Alignment.Center),
        )
    }
}

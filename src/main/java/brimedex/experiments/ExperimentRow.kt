/*
 * Draws one tappable row for an experiment: a favourite heart, a text column, and a trailing
 * arrow. The heart takes onFavouriteIconClicked and the rest of the row takes onClick. The text
 * column always shows the name and subtitle. It adds state and compatibility lines only when
 * enabled is true and the matching field is non-null.
 */
package brimedex.experiments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import experiment.Experiment.State.COMPLETED
import experiment.Experiment.State.DRAFT
import experiment.Experiment.State.OBSERVING
import experiment.Experiment.State.RUNNING

@Composable
fun ExperimentRow(
    modifier: Modifier = Modifier,
    config: ExperimentUIState,
    enabled: Boolean,
    onClick: () -> Unit,
    onFavouriteIconClicked: () -> Unit,
) {
    // The caller's modifier is chained after fillMaxWidth and clickable, so it adds to the
    // full-width clickable row instead of replacing it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes after clickable, so the 16dp margin is part of the heart's touch area. A
        // null contentDescription leaves the icon unlabeled for accessibility.
        Icon(
            modifier = Modifier.clickable(onClick = onFavouriteIconClicked).padding(16.dp)
                .align(Alignment.CenterVertically),
            imageVector = if (config.isFavourite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
        )
        // weight(1f) gives the text column all width left between the two icons, which pushes the
        // arrow to the end.
        Column(Modifier.padding(16.dp, 8.dp).weight(1f)) {
            val textStyle = MaterialTheme.typography
            Text(
                modifier = Modifier.padding(2.dp), text = config.name,
                style = textStyle.bodyLarge.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                modifier = Modifier.padding(2.dp), text = config.subtitle,
                style = textStyle.labelSmall.copy(fontStyle = FontStyle.Italic)
            )

            // With enabled false, only name and subtitle render, whatever state and isCompatible
            // hold.
            if (enabled) {
                // A null state shows no line. The when has no else branch, so it must cover every
                // Experiment.State value.
                config.state?.let { expState ->
                    Text(
                        modifier = Modifier.padding(2.dp),
                        text = when (expState) {
                            DRAFT -> "Draft \uD83D\uDCDC"
                            RUNNING -> "Running \u2699\uFE0F"
                            OBSERVING -> "Observing \uD83D\uDC40"
                            COMPLETED -> "Completed \u2611\uFE0F"
                        },
                        style = textStyle.labelSmall.copy(fontStyle = FontStyle.Italic)
                    )
                }
                // A null isCompatible shows no line. Otherwise true and false each pick a
                // different symbol after "Compatible: ".
                config.isCompatible?.let { isCompatible ->
                    Text(
                        modifier = Modifier.padding(2.dp),
                        text = "Compatible: ${
                            if (isCompatible) "\u2705" else "\u274C"
                        }",
                        style = textStyle.labelSmall.copy(fontStyle = FontStyle.Italic)
                    )
                }
            }
        }
        // The arrow has no click handler of its own. Taps on it fall to the row's onClick, and the
        // auto-mirrored icon flips in right-to-left layouts.
        Icon(
            modifier = Modifier.padding(4.dp).align(Alignment.CenterVertically),
            imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}

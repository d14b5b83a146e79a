/*
 * Draws one consent category as a row with a title and description on the left, a switch, and
 * optionally an expand/collapse arrow on the right. The row holds no state of its own. Checked,
 * expanded and enabled states come from the caller, and user actions go back through
 * onCategoryToggled and onArrowClicked so the caller can update them and recompose.
 */
package app.privacy.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.holder3.Category

@Composable
fun CategoryRow(
    category: Category,
    isChecked: Boolean,
    modifier: Modifier,
    showArrow: Boolean,
    isExpanded: Boolean,
    isSwitchEnabled: Boolean,
    titleTextStyle: TextStyle,
    hintTextStyle: TextStyle,
    colors: SwitchColors,
    arrowColor: Color,
    onArrowClicked: () -> Unit,
    onCategoryToggled: (Category, Boolean) -> Unit,
    technicalTitle: String?,
    technicalDescription: String?,
    analyticsTitle: String?,
    analyticsDescription: String?,
    profilingTitle: String?,
    profilingDescription: String?,
) {
    // Texts passed in take precedence over the default string resources
    val title: String
    val description: String
    // The when has no else branch, so it only compiles while it covers every Category value; that
    // is what lets both vals be definitely assigned. A new Category value needs its own branch and
    // its own title and description parameters.
    when (category) {
        Category.TECHNICAL -> {
            title = technicalTitle ?: stringResource(2132018149)
            description = technicalDescription ?: stringResource(2132018148)
        }
        Category.ANALYTICS -> {
            title = analyticsTitle ?: stringResource(2132018140)
            description = analyticsDescription ?: stringResource(2132018139)
        }
        Category.PROFILING -> {
            title = profilingTitle ?: stringResource(2132018146)
            description = profilingDescription ?: stringResource(2132018145)
        }
    }
    // The text column is the only weighted child, so it gets all the width left after the spacers,
    // switch and arrow are measured. Long titles and descriptions therefore wrap instead of
    // pushing the switch out of the row.
    Row(modifier.fillMaxWidth()) {
        Column(
            Modifier.weight(0.75f),
            verticalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            Text(title, style = titleTextStyle)
            Text(description, style = hintTextStyle)
        }
        Spacer(Modifier.width(20.dp))
        // The switch reports the new value together with this row's category, but isChecked is not
        // changed here. The switch only moves once the caller passes the new value back in.
        Switch(
            checked = isChecked,
            onCheckedChange = { onCategoryToggled(category, it) },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = isSwitchEnabled,
            colors = colors,
        )
        // The arrow points up while expanded and down while collapsed. Its clickable has
        // indication set to null, so a tap shows no ripple, and the remembered interaction source
        // keeps one instance across recompositions.
        if (showArrow) {
            Spacer(Modifier.width(20.dp))
            Icon(
                if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                "Expand/Collapse the category",
                Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onArrowClicked,
                    ),
                arrowColor,
            )
        }
    }
}

package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * The string resource [id] as a link: drawn in [linkStyle] and annotated as "link" over its whole
 * length (written from its caller, PrivacyPolicyFooter, which opens the link on a click on an annotation).
 */
@Composable
fun linkedStringResource(id: Int, linkStyle: TextStyle): AnnotatedString {
    val text = stringResource(id)
    return buildAnnotatedString {
        pushStringAnnotation("link", text)
        withStyle(linkStyle.toSpanStyle()) { append(text) }
        pop()
    }
}

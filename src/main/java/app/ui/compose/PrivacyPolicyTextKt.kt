/*
 * Provides three text composables built on the restart-group pattern: each records which inputs
 * changed, draws or skips, and registers a block so it can rerun itself. PrivacyPolicyText picks a
 * styled string resource from its three flags and attaches a remembered PrivacyPolicyLinkHandler,
 * so clicks on the privacy-policy annotation invoke the callback. TitleText and SubtitleText pass
 * their string and style to D1_2.b.
 */
package app.ui.compose

import M.I_2
import X.D1_2
import app.ui.theme.BrowserUtils
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

fun PrivacyPolicyText(
    onPrivacyPolicyLinkClicked: Function0<Unit>,
    bodyStyle: TextStyle,
    linkStyle: TextStyle,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    modifier: Modifier,
    overrideFlag: Boolean,
    composer: Composer,
    changed: Int
) {
    val start = composer.startRestartGroup(-224960693)
    var flags = changed
    if ((changed and 6) == 0) {
        flags = (if (start.changedInstance(onPrivacyPolicyLinkClicked)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (start.changed(bodyStyle)) 0x20 else 0x10)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (start.changed(linkStyle)) 0x100 else 0x80)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (start.changed(primaryFlag)) 0x800 else 0x400)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (start.changed(secondaryFlag)) 0x4000 else 0x2000)
    }
    if ((changed and 0x30000) == 0) {
        flags = flags or (if (start.changed(modifier)) 0x20000 else 0x10000)
    }
    if ((changed and 0x180000) == 0) {
        flags = flags or (if (start.changed(overrideFlag)) 0x100000 else 0x80000)
    }
    // Seven parameters each own a two-bit field starting at bits 1, 4, 7, 10, 13, 16 and 19.
    // 0x92492 sets the unchanged bit of every field, so any changed input or a set bit 0 forces
    // recomposition.
    if ((flags and 0x92493) != 0x92492 || !start.skipping) {
        // The text variant depends on the combination of flags.
        val styledText = if (overrideFlag && primaryFlag) {
            val resId = 2132018129
            BrowserUtils.styledStringResource(resId, linkStyle, start)
        } else {
            // Override applies only together with primaryFlag. Otherwise primary with secondary
            // picks one id, primary alone another, neither a third, and secondary alone keeps this
            // initial id.
            var selector = 2132018131
            if (primaryFlag && secondaryFlag) {
                selector = 2132018133
            } else if (primaryFlag) {
                selector = 2132018132
            } else if (!secondaryFlag) {
                selector = 2132018130
            }
            BrowserUtils.styledStringResource(selector, linkStyle, start)
        }
        val textModifier = modifier.then(e_2.a)
        start.startReplaceGroup(1481851597)
        // The handler is rebuilt when the callback's bits read changed (4), when the styled text
        // differs, or on first composition when nothing is remembered yet.
        val flag = ((flags and 0xe) == 4) or start.changed(styledText)
        var handler = start.rememberedValue()
        if (flag || handler === Composer.Empty) {
            handler = PrivacyPolicyLinkHandler(0, styledText, onPrivacyPolicyLinkClicked)
            start.updateRememberedValue(handler)
        }
        start.endReplaceGroup()
        // Shifting left by 3 moves bodyStyle's change bits from 0x70 into the 0x380 field the
        // callee reads.
        I_2.a(styledText, textModifier, bodyStyle, false, 0, 0, null, handler as Function1<Int, Unit>?, start, (flags shl 3) and 0x380, 0x78)
    } else {
        start.skipToGroupEnd()
    }
    start.endRestartGroup()?.updateScope(
        PrivacyPolicyTextBlock(onPrivacyPolicyLinkClicked, bodyStyle, linkStyle, primaryFlag, secondaryFlag, modifier, overrideFlag, changed)
    )
}

fun TitleText(style: TextStyle, modifier: Modifier, title: String, composer: Composer, changed: Int) {
    val start = composer.startRestartGroup(-729461476)
    // Change bits are ORed onto changed without checking what the caller supplied; with changed 0
    // and all three inputs unchanged, this gives 0x2|0x10|0x80 = 0x92, which allows a skip.
    val flags = changed or (if (start.changed(style)) 4 else 2) or (if (start.changed(modifier)) 0x20 else 0x10) or (if (start.changed(title)) 0x100 else 0x80)
    val needsSkip = (flags and 0x93) == 0x92
    if (!needsSkip || !start.skipping) {
        // Title's bits at 0x380 shift right by 6 into 0xe, and style's bits at 0xe shift left by
        // 18 into 0x380000, matching the callee's parameter slots.
        D1_2.b(
            title, modifier.then(e_2.a), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            style, start, (flags shr 6) and 0xe, (flags shl 18) and 0x380000, 65532
        )
    } else {
        start.skipToGroupEnd()
    }
    start.endRestartGroup()?.updateScope(TitleTextBlock(style, modifier, title, changed))
}

fun SubtitleText(style: TextStyle, modifier: Modifier, text: String?, composer: Composer, changed: Int) {
    val start = composer.startRestartGroup(1935476136)
    val flags = changed or (if (start.changed(style)) 4 else 2) or (if (start.changed(text)) 0x100 else 0x80)
    val needsSkip = (flags and 0x93) == 0x92
    if (!needsSkip || !start.skipping) {
        start.startDefaults()
        if ((changed and 1) != 0 && !start.defaultsInvalid) {
            start.skipToGroupEnd()
        }
        start.endDefaults()
        D1_2.b(
            text, modifier.then(e_2.a), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            style, start, (flags shr 6) and 0xe, (flags shl 18) and 0x380000, 65532
        )
    } else {
        start.skipToGroupEnd()
    }
    start.endRestartGroup()?.updateScope(SubtitleTextBlock(style, modifier, text, changed))
}

package com.dormevan.legal.privacy.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors
import ui.privacy.ButtonStyle

/**
 * Custom colors and shapes that define the look of the Privacy Settings screen.
 *
 * @property privacyCopyTextStyle text style applied on the [PrivacyCopy] text
 * @property categoryNameTextStyle text style applied on tracking categories names
 * @property categoryDescriptionTextStyle text style applied on tracking categories descriptions
 * @property trackerNameTextStyle text style applied on tracker names
 * @property acceptAllButtonTextStyle text style applied on the "accept all" button label
 * @property declineAllButtonTextStyle text style applied on the "decline all" button label
 * @property linkTextStyle the text style applied on embedded links
 * @property descriptionDialogTitleTextStyle the text style applied on category/tracker description dialogs title
 * @property descriptionDialogBodyTextStyle the text style applied on category/tracker description dialogs body
 * @property descriptionDialogSubtitleTextStyle the text style applied on category/tracker description dialogs subtitle
 * @property descriptionDialogLinkTextStyle the text style applied on embedded links in category/tracker description dialogs
 * @property descriptionDialogCloseButtonTextStyle the text style applied on the description dialog "close" button label
 * @property acceptAllButtonStyle the style applied on the "accept all" button
 * @property declineAllButtonStyle the style applied on the "decline all" button
 * @property descriptionDialogCloseButtonStyle the style applied on the "close" button in description dialogs
 * @property categorySectionBackgroundShape shape of the background of category sections in the list
 * @property swapAcceptAndDeclineButtons if true, the decline all button is displayed before the accept all button.
 * @property descriptionDialogBackgroundColor background color of category/tracker description dialogs
 * @property trackerInfoIconTint the tint applied on the tracker info icons
 * @property categorySectionExpandIconTint the tint applied on the category expand icons
 * @property categorySectionBackgroundColor the color of the background of category sections in the list
 * @property categorySectionDividerColor the color of the dividers between category sections in the list
 * @property loadingIndicatorColor the color of the loading indicators
 * @property loadingOverlayColor the color of the loading overlay
 * @property categorySectionSpacing vertical spacing between category sections
 * @property categorySectionHorizontalPadding horizontal spacing between category sections
 * @property categorySectionContentPadding padding applied to the contents of the category sections
 * @property buttonRowScalingMode scaling mode to use for the buttons row, see [ScalingMode]
 * @property buttonRowHorizontalPadding horizontal padding of the buttons row
 * @property scrollablePadding padding applied to the scrollable content
 */
@Suppress("CognitiveComplexMethod")
public class PrivacySettingsStyle(
    public val privacyCopyTextStyle: TextStyle = defaultPrivacyCopyTextStyle,
    public val categoryNameTextStyle: TextStyle = defaultCategoryNameTextStyle,
    public val categoryDescriptionTextStyle: TextStyle = defaultCategoryDescriptionTextStyle,
    public val trackerNameTextStyle: TextStyle = defaultTrackerNameTextStyle,
    public val acceptAllButtonTextStyle: TextStyle = defaultAcceptAllButtonTextStyle,
    public val declineAllButtonTextStyle: TextStyle = defaultDeclineAllButtonTextStyle,
    public val linkTextStyle: TextStyle = defaultLinkTextStyle,
    public val descriptionDialogTitleTextStyle: TextStyle = defaultDescriptionDialogTitleTextStyle,
    public val descriptionDialogBodyTextStyle: TextStyle = defaultDescriptionDialogBodyTextStyle,
    public val descriptionDialogSubtitleTextStyle: TextStyle = defaultDescriptionDialogSubtitleTextStyle,
    public val descriptionDialogLinkTextStyle: TextStyle = defaultDescriptionDialogLinkTextStyle,
    public val descriptionDialogCloseButtonTextStyle: TextStyle = defaultDescriptionDialogCloseButtonTextStyle,
    public val acceptAllButtonStyle: ButtonStyle = defaultAcceptAllButtonStyle,
    public val declineAllButtonStyle: ButtonStyle = defaultDeclineAllButtonStyle,
    public val descriptionDialogCloseButtonStyle: ButtonStyle = defaultDescriptionDialogCloseButtonStyle,
    public val categorySectionBackgroundShape: Shape = defaultCategorySectionBackgroundShape,
    public val swapAcceptAndDeclineButtons: Boolean = false,
    public val switchColors: SwitchColors? = null,
    public val descriptionDialogBackgroundColor: Color = defaultDescriptionDialogBackgroundColor,
    public val trackerInfoIconTint: Color = defaultTrackerInfoIconTint,
    public val categorySectionBackgroundColor: Color = defaultCategorySectionBackgroundColor,
    public val categorySectionDividerColor: Color = defaultCategorySectionDividerColor,
    public val categorySectionSpacing: Dp = defaultCategorySectionSpacing,
    public val categorySectionHorizontalPadding: Dp = defaultCategorySectionHorizontalPadding,
    public val buttonRowScalingMode: ScalingMode = defaultScalingMode,
    public val buttonRowHorizontalPadding: Dp = defaultButtonRowHorizontalPadding,
) {

    // Unlike the constructor properties, this and the next four have no constructor parameter.
    // Each getter reads the companion default, so every instance reports the same value and
    // callers cannot override it per style.
    public val categorySectionExpandIconTint: Color
        get() = defaultCategorySectionExpandIconTint
    // Fixed to defaultLoadingIndicatorColor for every instance, as described above.
    public val loadingIndicatorColor: Color
        get() = defaultLoadingIndicatorColor
    // Fixed to defaultLoadingOverlayColor, which is black at 50% alpha.
    public val loadingOverlayColor: Color
        get() = defaultLoadingOverlayColor
    // Fixed to defaultCategorySectionContentPadding, which is 20.dp on all four sides.
    public val categorySectionContentPadding: PaddingValues
        get() = defaultCategorySectionContentPadding
    // Fixed to defaultScrollablePadding. It is built from defaultCategorySectionHorizontalPadding,
    // not from the instance's categorySectionHorizontalPadding, so passing a custom horizontal
    // padding does not change this value.
    public val scrollablePadding: PaddingValues
        get() = defaultScrollablePadding

    /**
     * Defines the scaling mode that the buttons row will follow
     */
    public sealed interface ScalingMode {
        /**
         * The two buttons will fill the width of their container
         */
        public object ScalingModeFill : ScalingMode

        /**
         * The two buttons will fit their content size
         */
        public object ScalingModeFit : ScalingMode
    }

    // Companion properties are initialized once, top to bottom, so the ThemeColors values are read
    // a single time when the companion is first touched. Some defaults are derived from defaults
    // declared above them. defaultCategorySectionHorizontalPadding copies
    // defaultCategorySectionSpacing, and defaultScrollablePadding copies
    // defaultCategorySectionHorizontalPadding. Each must stay below the value it reads. With the
    // current values, spacing 0.dp gives a horizontal padding of 0.dp, which gives a scrollable
    // padding of 0.dp on every side. Changing defaultCategorySectionSpacing therefore shifts all
    // three.
    public companion object {
        /**
         * Default [TextStyle] applied to the privacy copy text
         */
        public val defaultPrivacyCopyTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorPrimary.toULong()).copy(alpha = 0.8f),
                fontSize = 15.sp,
            )

        /**
         * Default [TextStyle] applied to category names
         */
        public val defaultCategoryNameTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorOnPrimary.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.19.sp,
                lineHeight = 23.sp,
            )

        /**
         * Default [TextStyle] applied to category descriptions
         */
        public val defaultCategoryDescriptionTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorOnSurface.toULong()),
                fontSize = 13.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 20.sp,
            )

        /**
         * Default [TextStyle] applied to tracker names
         */
        public val defaultTrackerNameTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorPrimary.toULong()).copy(alpha = 0.8f),
                fontSize = 16.sp,
                letterSpacing = 0.2.sp,
                lineHeight = 19.2.sp,
            )

        /**
         * Default [TextStyle] applied to the "accept all" button text
         */
        public val defaultAcceptAllButtonTextStyle: TextStyle =
            TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.19.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            )

        /**
         * Default [TextStyle] applied to the "decline all" button text
         */
        public val defaultDeclineAllButtonTextStyle: TextStyle =
            TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.19.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            )

        /**
         * Default [TextStyle] applied to embedded links
         */
        public val defaultLinkTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorOnSecondary.toULong()),
                fontWeight = FontWeight.Bold,
            )

        /**
         * Default [TextStyle] applied on category/tracker description dialogs title
         */
        public val defaultDescriptionDialogTitleTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorOnPrimary.toULong()),
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )

        /**
         * Default [TextStyle] applied on category/tracker description dialogs body
         */
        public val defaultDescriptionDialogBodyTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorPrimary.toULong()).copy(alpha = 0.8f),
                fontSize = 15.sp,
                letterSpacing = 0.2.sp,
                lineHeight = 23.sp,
                textAlign = TextAlign.Center,
            )

        /**
         * Default [TextStyle] applied on category/tracker description dialogs subtitle
         */
        public val defaultDescriptionDialogSubtitleTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorPrimary.toULong()).copy(alpha = 0.8f),
                fontSize = 15.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.sp,
                lineHeight = 23.sp,
                textAlign = TextAlign.Center,
            )

        /**
         * Default [TextStyle] applied on category/tracker description dialogs links
         */
        public val defaultDescriptionDialogLinkTextStyle: TextStyle =
            TextStyle(
                color = Color(ThemeColors.colorOnPrimary.toULong()),
                fontSize = 15.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.sp,
                lineHeight = 23.sp,
                textAlign = TextAlign.Center
            )

        /**
         * Default [TextStyle] applied on the "close" button label of category/tracker description dialogs
         */
        public val defaultDescriptionDialogCloseButtonTextStyle: TextStyle =
            TextStyle(
                fontSize = 15.sp,
                letterSpacing = 0.2.sp,
                lineHeight = 23.sp,
                textAlign = TextAlign.Center,
            )

        /**
         * Default [ButtonStyle] applied to the "accept all" button
         */
        public val defaultAcceptAllButtonStyle: ButtonStyle =
            ButtonStyle(
                containerColor = Color.Transparent,
                contentColor = Color(ThemeColors.colorError.toULong()),
                borderStroke = BorderStroke(1.dp, SolidColor(Color(ThemeColors.colorError.toULong()))),
                shape = RoundedCornerShape(9.dp),
                residualContentPadding = PaddingValues(
                    horizontal = 14.dp,
                    vertical = 7.dp,
                )
            )

        /**
         * Default [ButtonStyle] applied to the "decline all" button
         */
        public val defaultDeclineAllButtonStyle: ButtonStyle =
            ButtonStyle(
                containerColor = Color.Transparent,
                contentColor = Color(ThemeColors.colorOnSurface.toULong()),
                borderStroke = BorderStroke(1.dp, SolidColor(Color(ThemeColors.colorOnSurface.toULong()))),
                shape = RoundedCornerShape(9.dp),
                residualContentPadding = PaddingValues(
                    horizontal = 14.dp,
                    vertical = 7.dp,
                )
            )

        /**
         * Default [ButtonStyle] applied on the "close" button of category/tracker description dialogs
         */
        public val defaultDescriptionDialogCloseButtonStyle: ButtonStyle =
            ButtonStyle(
                containerColor = Color.Transparent,
                contentColor = Color(ThemeColors.colorError.toULong()),
                shape = RectangleShape,
            )

        /**
         * Default shape applied to category sections in the list
         */
        public val defaultCategorySectionBackgroundShape: Shape =
            RoundedCornerShape(25.dp)

        /**
         * Default background color of category/tracker description dialogs
         */
        public val defaultDescriptionDialogBackgroundColor: Color =
            Color.White

        /**
         * Default color of loading indicators
         */
        public val defaultLoadingIndicatorColor: Color =
            Color(ThemeColors.colorOnSecondary.toULong())

        /**
         * Default color of the loading overlay
         */
        public val defaultLoadingOverlayColor: Color =
            Color.Black.copy(
                alpha = 0.5f,
            )

        /**
         * Default tint of tracker info icons
         */
        public val defaultTrackerInfoIconTint: Color =
            Color(ThemeColors.colorOnSurface.toULong())

        /**
         * Default tint of category expand icons
         */
        public val defaultCategorySectionExpandIconTint: Color =
            Color(ThemeColors.colorOutline.toULong())

        /**
         * Default background color of category list sections
         */
        public val defaultCategorySectionBackgroundColor: Color =
            Color.Transparent

        /**
         * Default divider color of category list sections
         */
        public val defaultCategorySectionDividerColor: Color =
            Color(ThemeColors.colorSurface.toULong())

        /**
         * Default vertical spacing between category list sections
         */
        public val defaultCategorySectionSpacing: Dp =
            0.dp

        /**
         * Default horizontal spacing between category list sections
         */
        public val defaultCategorySectionHorizontalPadding: Dp =
            defaultCategorySectionSpacing

        /**
         * Default padding applied to the contents of the category sections
         */
        public val defaultCategorySectionContentPadding: PaddingValues =
            PaddingValues(
                all = 20.dp,
            )

        /**
         * Default scaling mode that the buttons row will follow
         */
        public val defaultScalingMode: ScalingMode =
            ScalingMode.ScalingModeFill

        /**
         * Default horizontal padding of the buttons row
         */
        public val defaultButtonRowHorizontalPadding: Dp =
            16.dp

        /**
         * Default padding applied to the whole contents of the screen
         */
        public val defaultScrollablePadding: PaddingValues =
            PaddingValues(
                horizontal = defaultCategorySectionHorizontalPadding,
                vertical = defaultCategorySectionHorizontalPadding,
            )
    }

    // This is field-by-field value equality written by hand, since the class is not a data class.
    // Any property added to the class must be added here, in hashCode and in toString. Otherwise
    // two styles that differ only in that property would compare equal.
    override fun equals(other: Any?): Boolean {
        // Returns early on the same reference, skipping the thirty comparisons that follow.
        if (this === other) return true
        // The class is final, so this check admits only PrivacySettingsStyle instances and keeps
        // the comparison symmetric.
        if (other !is PrivacySettingsStyle) return false
        if (privacyCopyTextStyle != other.privacyCopyTextStyle) return false
        if (categoryNameTextStyle != other.categoryNameTextStyle) return false
        if (categoryDescriptionTextStyle != other.categoryDescriptionTextStyle) return false
        if (trackerNameTextStyle != other.trackerNameTextStyle) return false
        if (acceptAllButtonTextStyle != other.acceptAllButtonTextStyle) return false
        if (declineAllButtonTextStyle != other.declineAllButtonTextStyle) return false
        if (linkTextStyle != other.linkTextStyle) return false
        if (descriptionDialogTitleTextStyle != other.descriptionDialogTitleTextStyle) return false
        if (descriptionDialogBodyTextStyle != other.descriptionDialogBodyTextStyle) return false
        if (descriptionDialogSubtitleTextStyle != other.descriptionDialogSubtitleTextStyle) return false
        if (descriptionDialogLinkTextStyle != other.descriptionDialogLinkTextStyle) return false
        if (descriptionDialogCloseButtonTextStyle != other.descriptionDialogCloseButtonTextStyle) return false
        if (acceptAllButtonStyle != other.acceptAllButtonStyle) return false
        if (declineAllButtonStyle != other.declineAllButtonStyle) return false
        if (descriptionDialogCloseButtonStyle != other.descriptionDialogCloseButtonStyle) return false
        if (categorySectionBackgroundShape != other.categorySectionBackgroundShape) return false
        if (swapAcceptAndDeclineButtons != other.swapAcceptAndDeclineButtons) return false
        // switchColors is nullable and compared with ==. Two null values match, and null never
        // matches a non-null value.
        if (switchColors != other.switchColors) return false
        if (descriptionDialogBackgroundColor != other.descriptionDialogBackgroundColor) return false
        if (trackerInfoIconTint != other.trackerInfoIconTint) return false
        if (categorySectionBackgroundColor != other.categorySectionBackgroundColor) return false
        if (categorySectionDividerColor != other.categorySectionDividerColor) return false
        // This and the four getter-backed properties below always hold the companion defaults.
        // They can never differ between two instances, so these checks never return false.
        if (loadingIndicatorColor != other.loadingIndicatorColor) return false
        if (loadingOverlayColor != other.loadingOverlayColor) return false
        if (categorySectionExpandIconTint != other.categorySectionExpandIconTint) return false
        if (categorySectionSpacing != other.categorySectionSpacing) return false
        if (categorySectionHorizontalPadding != other.categorySectionHorizontalPadding) return false
        if (categorySectionContentPadding != other.categorySectionContentPadding) return false
        if (buttonRowScalingMode != other.buttonRowScalingMode) return false
        if (buttonRowHorizontalPadding != other.buttonRowHorizontalPadding) return false
        if (scrollablePadding != other.scrollablePadding) return false

        // Reached only when every property compared equal.
        return true
    }

    // This hash must agree with equals: every property compared there is folded in here. The order
    // of the fold differs from the order in equals. That changes the resulting number but not the
    // contract, because only the set of properties has to match.
    override fun hashCode(): Int {
        // The fold is result = 31 * result + next. For example, hashes 1 and 2 combine to 31 * 1 +
        // 2 = 33. Int arithmetic wraps on overflow, which is acceptable for a hash.
        var result = privacyCopyTextStyle.hashCode()
        result = 31 * result + categoryNameTextStyle.hashCode()
        result = 31 * result + categoryDescriptionTextStyle.hashCode()
        result = 31 * result + trackerNameTextStyle.hashCode()
        result = 31 * result + acceptAllButtonTextStyle.hashCode()
        result = 31 * result + declineAllButtonTextStyle.hashCode()
        result = 31 * result + linkTextStyle.hashCode()
        result = 31 * result + descriptionDialogTitleTextStyle.hashCode()
        result = 31 * result + descriptionDialogBodyTextStyle.hashCode()
        result = 31 * result + descriptionDialogSubtitleTextStyle.hashCode()
        result = 31 * result + descriptionDialogLinkTextStyle.hashCode()
        result = 31 * result + descriptionDialogCloseButtonTextStyle.hashCode()
        result = 31 * result + acceptAllButtonStyle.hashCode()
        result = 31 * result + declineAllButtonStyle.hashCode()
        result = 31 * result + descriptionDialogCloseButtonStyle.hashCode()
        result = 31 * result + categorySectionBackgroundShape.hashCode()
        result = 31 * result + swapAcceptAndDeclineButtons.hashCode()
        // A null switchColors contributes 0, so two styles that both omit switchColors hash alike.
        // This matches equals treating two nulls as equal.
        result = 31 * result + (switchColors?.hashCode() ?: 0)
        result = 31 * result + descriptionDialogBackgroundColor.hashCode()
        result = 31 * result + trackerInfoIconTint.hashCode()
        // The four getter-backed properties hashed here and below are the same for every instance.
        // They shift the hash by the same amount for all styles and do not help tell styles apart.
        result = 31 * result + categorySectionExpandIconTint.hashCode()
        result = 31 * result + categorySectionBackgroundColor.hashCode()
        result = 31 * result + categorySectionDividerColor.hashCode()
        result = 31 * result + loadingIndicatorColor.hashCode()
        result = 31 * result + loadingOverlayColor.hashCode()
        result = 31 * result + categorySectionSpacing.hashCode()
        result = 31 * result + categorySectionHorizontalPadding.hashCode()
        result = 31 * result + categorySectionContentPadding.hashCode()
        result = 31 * result + buttonRowScalingMode.hashCode()
        result = 31 * result + buttonRowHorizontalPadding.hashCode()
        result = 31 * result + scrollablePadding.hashCode()
        // Equal styles yield equal hashes. Unequal styles may still collide.
        return result
    }

    // Lists every property in a form modeled on a data class's toString, including the
    // getter-backed ones.
    override fun toString(): String {
        // Color and Dp values are formatted through their own toString, so colors and dimensions
        // appear in those types' formats rather than as raw numbers.
        return "PrivacySettingsStyle(" +
            "privacyCopyTextStyle=$privacyCopyTextStyle, " +
            "categoryNameTextStyle=$categoryNameTextStyle, " +
            "categoryDescriptionTextStyle=$categoryDescriptionTextStyle, " +
            "trackerNameTextStyle=$trackerNameTextStyle, " +
            "acceptAllButtonTextStyle=$acceptAllButtonTextStyle, " +
            "declineAllButtonTextStyle=$declineAllButtonTextStyle, " +
            "linkTextStyle=$linkTextStyle, " +
            "descriptionDialogTitleTextStyle=$descriptionDialogTitleTextStyle, " +
            "descriptionDialogBodyTextStyle=$descriptionDialogBodyTextStyle, " +
            "descriptionDialogSubtitleTextStyle=$descriptionDialogSubtitleTextStyle, " +
            "descriptionDialogLinkTextStyle=$descriptionDialogLinkTextStyle, " +
            "descriptionDialogCloseButtonTextStyle=$descriptionDialogCloseButtonTextStyle, " +
            "acceptAllButtonStyle=$acceptAllButtonStyle, " +
            "declineAllButtonStyle=$declineAllButtonStyle, " +
            "descriptionDialogCloseButtonStyle=$descriptionDialogCloseButtonStyle, " +
            "categorySectionBackgroundShape=$categorySectionBackgroundShape, " +
            "swapAcceptAndDeclineButtons=$swapAcceptAndDeclineButtons, " +
            "switchColors=$switchColors, " +
            "descriptionDialogBackgroundColor=${descriptionDialogBackgroundColor.toString()}, " +
            "trackerInfoIconTint=${trackerInfoIconTint.toString()}, " +
            "categorySectionExpandIconTint=${categorySectionExpandIconTint.toString()}, " +
            "categorySectionBackgroundColor=${categorySectionBackgroundColor.toString()}, " +
            "categorySectionDividerColor=${categorySectionDividerColor.toString()}, " +
            "loadingIndicatorColor=${loadingIndicatorColor.toString()}, " +
            "loadingOverlayColor=${loadingOverlayColor.toString()}, " +
            "categorySectionSpacing=${categorySectionSpacing.toString()}, " +
            "categorySectionHorizontalPadding=${categorySectionHorizontalPadding.toString()}, " +
            "categorySectionContentPadding=$categorySectionContentPadding, " +
            "buttonRowScalingMode=$buttonRowScalingMode, " +
            "buttonRowHorizontalPadding=${buttonRowHorizontalPadding.toString()}, " +
            "scrollablePadding=$scrollablePadding" +
            ")"
    }
}

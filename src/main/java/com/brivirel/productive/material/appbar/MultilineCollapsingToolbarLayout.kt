package com.brivirel.productive.material.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * A CollapsingToolbarLayout whose expanded title may wrap onto several lines (Material's
 * title maxLines), as the category, challenge and habit-editor headers show long names.
 */
class MultilineCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.collapsingToolbarLayoutStyle
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    init {
        if (maxLines <= 1) maxLines = 3
    }
}

/*
 * Holds one row of the challengeInfoTextView view: an info text's id, its content id, its
 * InfoTextType, and its name and description string resources.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

data class ChallengeInfoTextView(
    val id: ValidId,
    val contentId: ValidId,
    val type: InfoTextType,
    val description: StringResId,
    val name: StringResId
) {
    companion object {
        const val VIEW_NAME = "challengeInfoTextView"

        /**
         * These column names repeat the property names. Rename a property and its column together.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_CONTENT_ID = "contentId"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_NAME = "name"
    }
}

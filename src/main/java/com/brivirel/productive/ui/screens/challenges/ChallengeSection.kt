package com.brivirel.productive.ui.screens.challenges

/**
 * The section of the challenges list an item was opened from; it travels in ChallengePayload and
 * names the shared-element transitions of the item.
 */
enum class ChallengeSection {
    ACTIVE,
    LIVE,
    REGULAR,
}

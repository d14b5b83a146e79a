package com.brivirel.productive.ui.screens.challenges

/**
 * The section of the challenges list an item belongs to (the items also call it ChallengeType); it
 * travels in ChallengePayload and names the shared-element transitions of the item.
 */
enum class ChallengeSection {
    ACTIVE,
    LIVE,
    REGULAR,
    RECORDS,
}

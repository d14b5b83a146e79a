package app.support

import android.app.Activity
import android.os.Bundle
import arrow.core.Option

/** The paywall notification's item (NotificationFactory): the activity that its tap opens again, with the extras it had. */
class ChallengeSortItem(
    val activityClass: Class<out Activity>,
    val extras: Option<Bundle>,
)

package challengetext

import android.content.Context
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeView

/**
 * The challenge's description line, its length in days, as the challenge screen's header shows it
 * (declared nowhere; written from the invite card's caller).
 */
fun ChallengeView.formattedDescription(context: Context): String =
    context.resources.getQuantityString(R.plurals.challenge_intro_days, duration, duration)

/*
 * Decides whether a premium item is appended to the end of the records list. A list that is
 * loading or empty passes through unchanged. After onboarding start is completed, the item is
 * always added. Otherwise it is added only when more than two days have passed since the stored
 * completion time.
 */
package app.viewmodel

import androidx.core.content.edit
import app.analytics.AnalyticsEvent
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.records.PremiumItem
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class RecordsCombineCoroutine(private val viewModel: RecordsPageViewModel) {
    suspend operator fun invoke(records: List<SwipeItem>,
                                isLoading: Boolean): List<SwipeItem> {
        return records.let { list ->
            if (!isLoading && list.isNotEmpty() && viewModel.onboardingStore.isOnboardingStartCompleted) {
                val title = viewModel.app.getString(R.string.records_page_premium_description_3)
                val subtitle = viewModel.app.getString(R.string.records_page_premium_subtitle_2)
                list + PremiumItem(title, subtitle)
            } else if (!isLoading && list.isNotEmpty()) {
                val now = LocalDateTime.now()
                // A missing timestamp defaults to the current time, so the two-day check below
                // fails and the list is returned unchanged.
                val completedAt = Instant.ofEpochMilli(
                        viewModel.onboardingStore.preferences.getLong
                        ("onboarding_start_completed_time", System.currentTimeMillis()))
                        .atZone(ZoneId.systemDefault())
                        .toLocalDateTime()

                // Example: a completion stored at 10:00 on day 1 shows the item from just after
                // 10:00 on day 3.
                if (now > completedAt.plusDays(2)) {
                    // This flag makes the analytics event fire only on the first display. Later
                    // calls skip tracking but still append the item.
                    if (!viewModel.preferenceStore.preferences.getBoolean("subOffer48HoursShown", false)) {
                        val event = AnalyticsEvent(3)
                        viewModel.analytics.tracker.track(event)
                        viewModel.preferenceStore.preferences.edit {
                            putBoolean("subOffer48HoursShown", true)
                        }
                    }
                    val title = viewModel.app.getString(R.string.premium_add_habit_description1)
                    val subtitle = viewModel.app.getString(R.string.premium_add_habit_description2)
                    list + PremiumItem(title, subtitle)
                } else {
                    list
                }
            } else {
                list
            }
        }
    }
}

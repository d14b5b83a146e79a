package app.data.challenge

import app.data.query.PopupDao
import arrow.core.getOrElse
import arrow.core.toOption
import com.brivirel.productive.data.model.entity.PopupEntity
import org.threeten.bp.LocalDate

internal class PopupGate(
    private val repository: PopupDao,
) {
    fun shouldShow(
        today: LocalDate,
        type: PopupEntity.Type,
    ): Boolean {
        // When the option holds no value, the popup is not shown.
        return repository.shouldShowPopup(today, type)
            .toOption()
            .getOrElse { false }
    }
}

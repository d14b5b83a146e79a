package monetization

import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import kotlinx.coroutines.flow.Flow

/**
 * The user's plan as Pico reports it, from [upstream] (the app's premium state).
 */
class MonetizationSource(private val upstream: Flow<PicoAdditionalInfo.Monetization>) :
    Flow<PicoAdditionalInfo.Monetization> by upstream

package app.showcase

import android.view.View
import androidx.core.graphics.Insets
import com.brivirel.productive.databinding.LayoutOnboardingChallengeBinding
import me.toptas.fancyshowcase.listener.OnViewInflateListener

/**
 * The hint under the challenges tutorial's coach mark (declared nowhere; written from its caller,
 * MixedActionDispatcher 3): the inflated hint (`LayoutOnboardingChallengeBinding`) keeps clear of the
 * system bars and slides in.
 */
class ShowcaseInfoRenderer(private val insets: Insets) : OnViewInflateListener {
    override fun onViewInflated(view: View) {
        val binding = LayoutOnboardingChallengeBinding.bind(view)
        binding.hint.setPadding(0, insets.top, 0, insets.bottom)
        binding.hint.animateIn(0L)
    }
}

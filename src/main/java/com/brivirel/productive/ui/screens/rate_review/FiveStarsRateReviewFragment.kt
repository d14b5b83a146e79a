/*
 * Shows a dialog that asks for a rating of one to five stars. The dialog then either sends
 * feedback or finishes, depending on the rating. One lazily inflated binding serves as both the
 * dialog's content and the fragment view. Star taps go through click, which stores the selected
 * ids, recolours the stars and relabels the positive button. onClick records that a button was
 * pressed, and onDismiss uses that flag to call load only when the dialog closes without any
 * button.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRrFiveStarsBinding
import device.DeviceInfo
import fragment.FragmentStepChecks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.ProposalDetailsViewModel

class FiveStarsRateReviewFragment : DialogFragment(), DialogInterface.OnClickListener {
    private val viewModel: ProposalDetailsViewModel by viewModel(
        named("rateReviewViewModel")
    ) { parametersOf(args.rateReview) }
    private val binding by lazy {
        FragmentRrFiveStarsBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }
    private val args: FiveStarsRateReviewFragmentArgs by navArgs()
    private val deviceInfo: DeviceInfo by inject()

    /**
     * Ids of the selected stars, so its size is the rating. It stays empty until the first tap,
     * which keeps the positive button disabled in onStart.
     */
    private var checkedIds: List<Int> = emptyList()
    /**
     * Set by any button press, so onDismiss does not call load a second time.
     */
    private var actioned: Boolean = false


    /**
     * Example: tapping the third star passes the first three ids, so stars 1 to 3 turn yellow and
     * 4 to 5 grey. Because 3 < 4, the bad text and the send label are shown. Tapping star 4 or 5
     * gives the good text and the rate label.
     */
    fun click(contentView: View, ids: List<Int>) {
        checkedIds = ids
        with(binding) {
            // Only direct AppCompatImageView children of contentLayout are recoloured.
            contentLayout
                .children
                .filterIsInstance<AppCompatImageView>()
                .forEach { imageView ->
                    imageView.setImageResource(
                        if (checkedIds.contains(imageView.id)) R.drawable.star_yellow_smile
                        else R.drawable.star_grey_smile
                    )
                }
            textView.setText(
                if (checkedIds.size < 4) R.string.five_stars_bad_text
                else R.string.five_stars_good_text
            )

            val textId = if (checkedIds.size < 4) R.string.button_send else R.string.button_rate
            (dialog as AlertDialog?)?.let {
                it.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                    setText(textId)
                    isEnabled = true
                }
            }
        }
    }

    private fun initViews(contentView: View) {
        // The order of these ids matters, because take(n) selects the first n stars. This local
        // shadows the field of the same name.
        val checkedIds = arrayOf(
            binding.starImage1.id,
            binding.starImage2.id,
            binding.starImage3.id,
            binding.starImage4.id,
            binding.starImage5.id
        )

        // Each star selects itself and all stars before it
        with(binding) {
            starImage1.setOnClickListener { click(contentView, checkedIds.take(1)) }
            starImage2.setOnClickListener { click(contentView, checkedIds.take(2)) }
            starImage3.setOnClickListener { click(contentView, checkedIds.take(3)) }
            starImage4.setOnClickListener { click(contentView, checkedIds.take(4)) }
            starImage5.setOnClickListener { click(contentView, checkedIds.take(5)) }
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        actioned = true
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Called for every positive press before the rating picks the branch.
                viewModel.showRateReview()
                when {
                    // Ratings 1 to 3 send feedback with the device description on a new line,
                    // while 4 and 5 finish.
                    checkedIds.size < 4 -> {
                        FragmentStepChecks.sendFeedback(
                            this,
                            resources.getString(R.string.five_stars_bad_report_title),
                            resources.getString(R.string.five_stars_bad_report_text),
                            "\n" + deviceInfo.describe()
                        )
                    }

                    else -> {
                        FragmentStepChecks.finish(this)
                    }
                }
            }

            // The negative button calls load itself, so actioned stops onDismiss from repeating
            // it.
            DialogInterface.BUTTON_NEGATIVE -> viewModel.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding.root)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        // 2132082706: dialog theme
        AlertDialog.Builder(requireContext(), 2132082706)
            .setTitle(R.string.five_stars_title)
            .setNegativeButton(R.string.button_not_now, this)
            .setPositiveButton(R.string.button_rate, this)
            .setView(binding.root)
            .create()

    /**
     * Returns the same root that onCreateDialog set as the dialog's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Closing without a button, such as by back or an outside tap, is treated like the negative
     * button. onReady runs on every dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!actioned) viewModel.load()
        viewModel.onReady()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog?)?.let {
            // Dialog buttons exist only after the dialog is shown, which happens in super.onStart.
            // After recreation the rating is empty again, so the button starts disabled.
            it.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = checkedIds.isNotEmpty()
        }
    }
}

/*
 * Hosts a ViewPager2 of reminder pages under a TabLayout and keeps the two in step both ways. A
 * tab tap moves the pager, and a page change selects the matching tab. Each path detaches the
 * listener on the other widget while it makes its change, so the change does not bounce back.
 * Listeners are attached in onViewCreated, and the pager adapter is cleared in onDestroyView.
 */
package com.brivirel.productive.ui.screens.reminders

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRemindersBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.google.android.material.tabs.TabLayout

class RemindersFragment : BaseFragment(R.layout.fragment_reminders) {

    private val binding by viewBinding(FragmentRemindersBinding::bind)

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Not used
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Unregistered first so the page change below does not call onPageSelected and
            // reselect this tab.
            binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
            binding.viewPager.setCurrentItem(tab.position, true)
            binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Not used
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The tab listeners are cleared before the tab is selected, and onTabSelectedListener is re-added
            // afterwards, so this selection does not call onTabSelected().
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
            // clearOnTabSelectedListeners removes every tab listener, so only
            // onTabSelectedListener is attached after this.
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    override fun onDestroyView() {
        // Runs before super so the binding still refers to the live view, and the pager lets go of
        // the adapter that was built with this fragment.
        binding.viewPager.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before either callback is attached.
        binding.viewPager.setAdapter(RemindersPagerAdapter(this))
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }
}

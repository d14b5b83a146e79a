/*
 * Hosts habit pages in a ViewPager2 beside a TabLayout and keeps the two in step both ways.
 * Choosing a tab scrolls the pager, and swiping the pager selects the matching tab. Each listener
 * detaches the other side's listener around its own update, so the programmatic change does not
 * bounce back. The adapter is created per view and dropped when the view goes.
 */
package com.brivirel.productive.ui.screens.all_habits

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentAllHabitsBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty

class AllHabitsFragment : BaseFragment(R.layout.fragment_all_habits) {

    /**
     * The binding is tied to the view lifecycle and is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewLifecycleProperty(FragmentAllHabitsBinding::bind)

    override fun onDestroyView() {
        binding.apply {
            // Done before super so the binding is still readable.
            viewPager.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tabLayout.addOnTabSelectedListener(onTabSelectedListener)
            viewPager.apply {
                adapter = HabitsPagerAdapter(this@AllHabitsFragment)
                registerOnPageChangeCallback(onPageChangeCallback)
            }

        }
    }

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            binding.viewPager.apply {
                // Without this, the smooth scroll would fire onPageSelected and reselect the tab
                // that was just chosen.
                unregisterOnPageChangeCallback(onPageChangeCallback)
                setCurrentItem(tab.position, true)
                registerOnPageChangeCallback(onPageChangeCallback)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // no op
        }
    }

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabLayout.apply {
                // This removes every tab listener, not just this one, before re-adding only
                // onTabSelectedListener.
                clearOnTabSelectedListeners()
                selectTab(getTabAt(position), true)
                addOnTabSelectedListener(onTabSelectedListener)
            }
        }
    }

}

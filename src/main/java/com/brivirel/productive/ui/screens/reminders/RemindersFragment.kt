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

    private val onTabSelectedListener: TabLayout.d_2 = object : TabLayout.d_2 {

        override fun a(tab: TabLayout.g_2) {
            // Not used
        }

        // onPageChangeCallback selects a tab and re-adds this listener. Removing it around the
        // pager call keeps the two from triggering each other.
        override fun b(tab: TabLayout.g_2) {
            binding.viewPager.c.a.remove(onPageChangeCallback)
            binding.viewPager.c(tab.d, true)
            binding.viewPager.c.a.add(onPageChangeCallback)
        }

        override fun c(tab: TabLayout.g_2) {
            // Not used
        }
    }

    private val onPageChangeCallback = object : ViewPager2.g_2() {
        override fun c(position: Int) {
            // e0 is cleared before the tab is selected, and onTabSelectedListener is re-added
            // afterwards, so this selection does not call b().
            binding.tabLayout.e0.clear()
            binding.tabLayout.k(binding.tabLayout.h(position), true)
            binding.tabLayout.a(onTabSelectedListener)
        }
    }

    override fun onDestroyView() {
        // Releases RemindersPagerAdapter, which was built with this fragment, before the view is
        // destroyed.
        binding.viewPager.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.setAdapter(RemindersPagerAdapter(this))
        binding.viewPager.c.a.add(onPageChangeCallback)
        binding.tabLayout.a(onTabSelectedListener)
    }
}

/*
 * Feeds the records ViewPager2 one RecordsPageFragment per view-model item, each opened on that
 * item's date. Pages are keyed by the date's epoch day, so a page's saved state follows its date
 * rather than its position when the list changes.
 */
package com.brivirel.productive.ui.screens.today

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import app.viewmodel.RecordsPagerViewModel

class RecordsPagerAdapter(
    fragment: RecordsFragment,
    private val recordsPagerViewModel: RecordsPagerViewModel,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return recordsPagerViewModel.items.size
    }

    /**
     * For example, 1970-01-02 gives id 1, and two items with the same date would share an id.
     * containsItem must use this same mapping, or the adapter discards pages it still needs.
     */
    override fun getItemId(position: Int): Long {
        return recordsPagerViewModel.items.elementAt(position).date.toEpochDay()
    }

    override fun containsItem(itemId: Long): Boolean {
        return recordsPagerViewModel.items.any { it.date.toEpochDay() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val item = recordsPagerViewModel.items.elementAt(position)
        return recordsPagerViewModel.items.first { it.date.toEpochDay() == item.date.toEpochDay() }.let {
            RecordsPageFragment().apply {
                // bundleOf stores the LocalDate under "date" as a Serializable value for the page
                // to read.
                arguments = bundleOf("date" to it.date)
            }
        }
    }
}

/*
 * Shows statistics records for a date taken from the navigation arguments and binds the view
 * model's title text to the header.
 */
package com.brivirel.productive.ui.screens.records

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRecordsStatBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import app.viewmodel.DateTitleViewModel

class RecordsStatFragment : RecordsBaseFragment<DateTitleViewModel>(R.layout.fragment_records_stat) {
    private val binding by viewLifecycleProperty(FragmentRecordsStatBinding::bind)

    /**
     * The factory reads args only when the view model is first accessed, and by then args,
     * declared below and also lazy, can resolve the fragment arguments.
     */
    override val viewModel: DateTitleViewModel by viewModel(qualifier = named("recordsStatViewModel")) {
        parametersOf(args.date)
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun observeData() {
        super.observeData()
        // Tied to the view lifecycle owner, so title updates stop once the view is destroyed.
        viewModel.titleLive.observe(viewLifecycleOwner) { binding.textView.text = it }
    }

    private val args: RecordsStatFragmentArgs by navArgs()
}

/*
 * Maps an upstream flow of HabitInfoTextView items into InfoTextViewModel.InfoModel items.
 * Collecting this flow collects the upstream through an InfoModelCollector, which builds one model
 * from each incoming value and emits it to the downstream collector. Icon and text resources are
 * resolved with the view model's application context.
 */
package app.viewmodel

import app.common.applicationContext
import app.flow.ParserUtils
import app.resources2.IconLoader
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.HabitInfoTextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoModelFlow(private val upstream: Flow<HabitInfoTextView>, private val viewModel: InfoTextViewModel) : Flow<InfoTextViewModel.InfoModel> {
    class InfoModelCollector<T>(private val collector: FlowCollector<InfoTextViewModel.InfoModel>, private val viewModel: InfoTextViewModel) : FlowCollector<HabitInfoTextView> {
        override suspend fun emit(value: HabitInfoTextView) {
            // Every emitted model gets R.drawable.transparent as its first argument. The color and
            // the icon's looked-up drawable id are wrapped with ParserUtils.optionalOf, and the
            // name and description are looked up as string resources.
            collector.emit(
                InfoTextViewModel.InfoModel(
                    R.drawable.transparent,
                    ParserUtils.optionalOf(value.color.v),
                    ParserUtils.optionalOf(
                        IconLoader.getDrawableId(
                            viewModel.applicationContext,
                            value.icon
                        )
                    ),
                    IconLoader.getStringRes(viewModel.applicationContext, value.name),
                    IconLoader.getStringRes(viewModel.applicationContext, value.description)
                )
            )
        }

    }

    /**
     * Each call collects the upstream again through a new collector, so mapping happens only while
     * something collects.
     */
    override suspend fun collect(collector: FlowCollector<InfoTextViewModel.InfoModel>) {
        upstream.collect(InfoModelCollector<HabitInfoTextView>(collector, viewModel))
    }

}

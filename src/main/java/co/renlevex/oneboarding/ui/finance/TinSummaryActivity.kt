package co.renlevex.oneboarding.ui.finance

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.ui.bo.adapter.TinSummaryAdapter
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title

/**
 * Base class for TIN listing pages.
 * Subclasses provide the page texts, the [TinSummaryVm] and the navigation callbacks.
 */
abstract class TinSummaryActivity : FormActivity() {
    /** Customizable page title */
    abstract val titleText: String

    /** Customizable page subtitle */
    abstract val subtitleText: String

    /** Additional text passed to the [TinSummaryAdapter] */
    abstract val additionalText: String

    /** View model providing the page behavior */
    abstract val summaryTinVm: TinSummaryVm

    /** Callback to add additional TIN */
    abstract fun onAddTin()

    /** Callback to edit TIN at the specified position */
    abstract fun onEditTin(position: Int)

    /** Callback to open next page */
    abstract fun handleOpenNextPage()

    /** Adapter shown in the [RecyclerView] container */
    private val tinAdapter: TinSummaryAdapter by lazy { TinSummaryAdapter(additionalText, ::onAddTin, ::onEditTin, { setEvent(TinSummaryVm.Event.OnDeleteTin(it)) }) }

    /**
     * Resolved lazily so the abstract property is read on first use, after the subclass has
     * initialized it, not during base-class construction. The instance is then cached for the
     * activity's life.
     */
    private val viewModel: TinSummaryVm by lazy { summaryTinVm }

    override fun setupForm(formView: FormViewGroup) {
        composeForm(formView) {
            title(titleText)
            subtitle(subtitleText)
            field(rvTin, top = getDimensionPx(R.dimen.space_x2))
            buttonNext {
                // Navigation goes through the view model, which answers with ShowNextPage when the
                // page may be left.
                setOnClickListener { setEvent(TinSummaryVm.Event.OnClickNext) }
            }
        }

        // Sent only after the form is composed, so ShowDataTin and ChangeMaxTin replies find the
        // list and its adapter already in place.
        setEvent(TinSummaryVm.Event.OnCreate)
    }

    /** List holding the TIN entries */
    private val rvTin by lazy {
        // Built on first access from setupForm, which also creates tinAdapter, so additionalText
        // is read then rather than at construction.
        RecyclerView(this).apply {
            adapter = tinAdapter
            layoutManager = LinearLayoutManager(this@TinSummaryActivity)
        }
    }

    override fun subscribeState() {
        // A null state is ignored.
        viewModel.state.observe(this) { state ->
            state?.eventIfNotHandled?.let { evt: TinSummaryVm.State ->
                when (evt) {
                    is TinSummaryVm.State.ShowDataTin -> updateListTin(evt.listTinData)
                    is TinSummaryVm.State.ShowNextPage -> handleOpenNextPage()
                    is TinSummaryVm.State.ShowLoading -> showLoading(evt.isShow)
                    is TinSummaryVm.State.ShowError -> handleErrorRequest(evt.errorRequest)
                    is TinSummaryVm.State.ShowFailed -> handleErrorGlobal(evt.errorCode)
                    is TinSummaryVm.State.ChangeMaxTin -> tinAdapter.maximumTinCount = evt.maxTin
                }
            }
        }
    }

    private fun updateListTin(listTinData: List<TinData>) {
        tinAdapter.updateData(listTinData)
    }

    private fun setEvent(event: TinSummaryVm.Event) {
        viewModel.onEvent(event)
    }
}

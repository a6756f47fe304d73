package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.core.model.local.SelectionData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A sheet listing the choices of a scheduled transfer's field ([SelectListAdapter.SelectionType]);
 * the one tapped goes to the screen's view model and the sheet closes.
 */
class SelectionFragment : BottomSheetDialogFragment() {

    private val viewModel: TransferSelectTimeViewModel by activityViewModel()

    private val adapter = SelectListAdapter { selected ->
        viewModel.select(selected)
        dismiss()
    }

    fun setData(data: List<SelectionData>) {
        adapter.items = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SelectionFragment.adapter
        }

    companion object {
        private const val KEY_TYPE = ".selectionType"

        /** A sheet for [host]'s field [type]; the choice reaches [host] through its view model. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(host: TransferSelectTimeActivity, type: SelectListAdapter.SelectionType): SelectionFragment =
            SelectionFragment().apply { arguments = bundleOf(KEY_TYPE to type.name) }
    }
}

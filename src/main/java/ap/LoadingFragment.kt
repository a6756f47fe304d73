package ap

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.brivevex.byon.common_ui.base.BaseFragment

/** A flow's step while the bank answers: a spinner under the toolbar [title]. */
class LoadingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(requireArguments().getString(".title").orEmpty())
    }

    companion object {
        fun create(title: String) = LoadingFragment().apply { arguments = androidx.core.os.bundleOf(".title" to title) }
    }
}

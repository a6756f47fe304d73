package churning

import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.onemobileapp.R
import eazyprolife.FooterDefaults
import simplepage.SimpleDetailFragment

/** The question whether the cover replaces a policy the customer holds; going on runs the next step. */
class ChurningQuestionFragment : SimpleDetailFragment() {

    private var title = ""
    private var data = BancassuranceData()
    private var actionNext = FooterDefaults { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(title, listOf(getString(R.string.churning_question), data.selectedProduct.title.orEmpty()), getString(R.string.next)) { actionNext.onNext() }
    }

    companion object {
        fun newInstance(title: String, pageData: BancassuranceData, actionNext: FooterDefaults) = ChurningQuestionFragment().also {
            it.title = title
            it.data = pageData
            it.actionNext = actionNext
        }
    }
}

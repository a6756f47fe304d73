package hu

import android.os.Bundle
import android.view.View
import simplepage.SimpleListFragment

/** Told which answer the customer chose. */
interface QuestionCallback {
    fun onAnswerSelected(answer: Any)
}

/** Questions the purchase asks before it goes on; choosing an answer hands it to [callback]. */
class QuestionsDialogFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val questions = (requireArguments().getSerializable("ARGS_LIST_QUESTION") as? List<*>).orEmpty().filterNotNull()
        showList(questions.map { it.toString() }) { position ->
            callback?.onAnswerSelected(questions[position])
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /** Set by the screen before the questions are shown. */
        var callback: QuestionCallback? = null
    }
}

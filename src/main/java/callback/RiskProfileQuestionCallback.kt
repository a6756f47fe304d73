package callback

import com.brivevex.byon.core.model.remote.mutual_fund.Question

/** Told the answer chosen on a risk profile page, and [arrowKey], the page that comes next (0: none). */
interface RiskProfileQuestionCallback {
    fun onQuestionAnswered(question: Question, arrowKey: Int)
}

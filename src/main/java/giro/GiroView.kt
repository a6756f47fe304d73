package giro

import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.model.form.ApplyGiroFormData

/** A Giro application's screen: the steps its forms and the bank's answers lead to. */
interface GiroView {
    fun onFlowCleared()
    fun onFormSubmitted(data: ApplyGiroFormData)

    /** The bank confirmed the application [data]; its terms come next. */
    fun onTncAccepted(data: ProductGiroSpec)

    /** The account is open. */
    fun onSuccess(response: SuccessData)
}

/** The tax-number (NPWP) steps of a Giro application. */
interface NpwpListener {
    fun openNoNpwpForm()
    fun onIncludedChanged(isIncluded: Boolean)
    fun onNpwpNumberSubmitted(npwpNumber: String)
    fun openDocumentTypeList()
}

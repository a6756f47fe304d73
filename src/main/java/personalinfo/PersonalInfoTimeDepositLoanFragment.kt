package personalinfo

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.onemobileapp.R
import landing.DepositLandingCallbacks

/** The borrower as the bank knows them ([TimeDepositLoanSpec.personalInformation]) and the e-mail the loan's papers go to. */
class PersonalInfoTimeDepositLoanFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_finance_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), KEY_SPEC, TimeDepositLoanSpec::class.java) ?: TimeDepositLoanSpec()
        val person = spec.personalInformation
        view.findViewById<TextView>(R.id.form_title_txt).text =
            listOf(person.fullname, person.idCardNumber, person.mobilePhone).filter { it.isNotEmpty() }.joinToString("\n")
        val email = view.findViewById<EditText>(R.id.form_first_input).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            hint = getString(R.string.finance_email)
            setText(spec.email.ifEmpty { person.email })
        }
        view.findViewById<View>(R.id.form_next_btn).setOnClickListener {
            val address = email.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.error = getString(R.string.finance_email)
                return@setOnClickListener
            }
            (requireActivity() as DepositLandingCallbacks).openEmergencyContact(spec.copy(email = address))
        }
    }

    companion object {
        private const val KEY_SPEC = ".spec"

        fun newInstance(spec: TimeDepositLoanSpec) = PersonalInfoTimeDepositLoanFragment().apply { arguments = bundleOf(KEY_SPEC to spec) }
    }
}

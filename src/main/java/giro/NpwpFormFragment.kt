package giro

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.onemobileapp.R
import girobusiness.GiroBusinessView
import onboarding.NyalaBusinessListener

/**
 * The tax-number (NPWP) step of a Giro application: the number the bank holds (if any) to confirm
 * or correct; a number has 15 or 16 digits. The mudharabah Giro also offers going on without one.
 */
class NpwpFormFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val npwp = BundleCompat.getParcelable(requireArguments(), ".npwpKey", Npwp::class.java) ?: Npwp()
        toolbarActivity.setToolbarTitle(getString(R.string.npwp))
        title.setText(R.string.confirm_your_npwp_16)
        details.text = npwp.descriptions.joinToString("\n") { "${it.title} ${it.value}".trim() }.ifEmpty { npwp.notes }
        input.hint = getString(R.string.giro_npwp_hint)
        input.setText(npwp.number)
        val activity = requireActivity()
        if (activity is NpwpListener) {
            link.visibility = View.VISIBLE
            link.setText(R.string.giro_no_npwp)
            link.setOnClickListener { activity.openNoNpwpForm() }
        }
        next.setOnClickListener {
            val number = input.text.toString().filter(Char::isDigit)
            when {
                number.length !in 15..16 -> input.error = getString(R.string.giro_npwp_invalid)
                activity is GiroBusinessView -> activity.onNpwpNumberEntered(number)
                activity is NpwpListener -> activity.onNpwpNumberSubmitted(number)
                activity is NyalaBusinessListener -> activity.onNpwpEntered(number)
            }
        }
    }
}

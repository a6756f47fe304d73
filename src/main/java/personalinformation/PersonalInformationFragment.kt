package personalinformation

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment

/**
 * The personal information step: the contact details, education and marital status the bank
 * holds, and the mailing address, chosen from the customer's addresses; confirming sends them.
 */
class PersonalInformationFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()
    private var mailingAddress: SelectionData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val referenceNumber = args.getString(".personalReferenceNumber").orEmpty()
        val addresses = BundleCompat.getParcelableArrayList(args, ".personalMailingAddress", SelectionData::class.java).orEmpty()
        val info = BundleCompat.getParcelable(args, ".personalInformationData", PersonalInformation::class.java) ?: PersonalInformation()
        mailingAddress = mailingAddress ?: addresses.firstOrNull()
        val screen = requireActivity() as UploadNtiView
        toolbarActivity.setToolbarTitle(getString(R.string.personal_information))
        show(
            getString(R.string.personal_information),
            listOf(info.email, info.mobilePhone, info.lastEducation.title, info.maritalStatus.title, mailingAddress?.text.orEmpty()),
            getString(R.string.confirm)
        ) {
            val address = mailingAddress
            if (address == null) {
                screen.showKtpAddressSelection { chosen -> mailingAddress = chosen }
            } else {
                callServer({ repository.submitSection(referenceNumber, SECTION, address.value) }) {
                    screen.navigateToSection(SECTION, address.value)
                }
            }
        }
    }

    private companion object {
        const val SECTION = "PERSONALINFORMATION"
    }
}

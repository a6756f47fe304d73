package ktpinput

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment
import uploadboview.UploadBoView

/** The details read off the ID card (name, address, number); confirming them completes the upload. */
class KtpInputFragment : SimpleDetailFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val name = args.getString("ARGS_KTP_NAME").orEmpty()
        val address = args.getString("ARGS_KTP_ADDRESS").orEmpty()
        val number = args.getString("ARGS_KTP_NUMBER").orEmpty()
        val referenceNumber = args.getString("ARGS_KTP_REFERENCE_NUMBER").orEmpty()
        show(getString(R.string.document_ktp), listOf(number, name, address), getString(R.string.confirm)) {
            callServer({ repository.confirmKtp(referenceNumber, name, address, number) }) {
                (requireActivity() as UploadBoView).showSuccessMessage()
            }
        }
    }
}

package disclaimer

import android.os.Bundle
import android.view.View
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** The product's disclaimers: each agreement's title and wording. */
class DisclaimerFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val agreements = (requireArguments().getSerializable(".disclaimer") as? List<*>).orEmpty().filterIsInstance<TncAgreement>()
        show(getString(R.string.disclaimer), agreements.map { it.title })
    }
}

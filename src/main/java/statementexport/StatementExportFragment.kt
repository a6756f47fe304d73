package statementexport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject
import resource.show
import statementdetail.StatementDetailFragment

/** Getting an e-statement's document; [callback] hears when it is ready. */
class StatementExportFragment : BaseFragment() {

    var callback: StatementDetailFragment.StatementCallback? = null

    private val repository: StatementRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".specKey", ElectronicStatement::class.java) ?: ElectronicStatement()
        binding.detailTitleTxt.text = spec.menu.title
        binding.detailBodyTxt.text = spec.period
        binding.detailActionBtn.setText(R.string.download)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            callServer({ repository.document(spec) }, { busy -> binding.detailActionBtn.isEnabled = !busy }) { document ->
                callback?.onStatementReady(spec.copy(eStatementInBase64 = document.eStatementInBase64, isProtected = document.isProtected))
            }
        }
    }
}

package statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.byon.domain.model.Option
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import org.koin.android.ext.android.inject
import productselection.ProductItemAdapter
import statementdetail.StatementDetailFragment
import statementexport.StatementExportFragment
import statementshare.StatementShareFragment

/**
 * The statements of one account (".accountNumber"): the periods the bank has them for; a period
 * opens its download, and the downloaded statement can be shared.
 */
class AccountStatementFragment : BaseFragment(), StatementDetailFragment.StatementCallback {

    private val repository: StatementRepository by inject()
    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val accountNumber = requireArguments().getString(".accountNumber").orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.finance_statement))
        binding.selectionTitleTxt.text = accountNumber
        lateinit var spec: ElectronicStatement
        val periods = ProductItemAdapter<Description>({ getString(R.string.finance_statement_month, it.title) }, { it.value }) { period ->
            val chosen = spec.copy(periodInIso = period.value, period = period.title)
            toolbarActivity.addFragment(StatementExportFragment().apply {
                arguments = bundleOf(".specKey" to chosen)
                callback = this@AccountStatementFragment
            })
        }
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = periods
        callServer({
            val menus = repository.menus()
            repository.details(menus.copy(menu = menus.menus.first(), account = Option(code = accountNumber)))
        }) {
            spec = it
            periods.items = it.periods.flatMap { section -> section.descriptions }
        }
    }

    override fun onStatementReady(spec: ElectronicStatement) {
        toolbarActivity.addFragment(StatementShareFragment().apply { arguments = bundleOf(".specKey" to spec) })
    }
}

package statementdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import org.koin.android.ext.android.inject
import statements.StatementActions

/**
 * One kind of e-statement: the account and the period it is for (changed in the filter), its
 * summary, and getting the document.
 */
class StatementDetailFragment : BaseFragment() {

    /** Told when the document of a statement is ready. */
    interface StatementCallback {
        fun onStatementReady(spec: ElectronicStatement)
    }

    private val repository: StatementRepository by inject()
    private lateinit var binding: FragmentStatementDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val given = BundleCompat.getParcelable(requireArguments(), ".specKey", ElectronicStatement::class.java) ?: ElectronicStatement()
        val actions = requireActivity() as StatementActions
        toolbarActivity.setToolbarTitle(given.menu.title)
        callServer({ repository.details(given) }) { spec ->
            val account = spec.account.title.ifEmpty { spec.accounts.flatMap { it.options }.firstOrNull()?.title.orEmpty() }
            binding.statementInfoTxt.text = listOf(account, spec.period).filter { it.isNotEmpty() }.joinToString("\n")
            binding.statementFilterBtn.setOnClickListener { actions.openStatementFilter(spec) }
            binding.statementSummaryBtn.setOnClickListener { actions.openStatementSummary(spec) }
            binding.statementExportBtn.setOnClickListener {
                actions.openStatementExport(spec, object : StatementCallback {
                    override fun onStatementReady(spec: ElectronicStatement) = actions.openStatementShare(spec)
                })
            }
        }
    }
}

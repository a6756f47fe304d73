package statementlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import statements.StatementActions

/** The kinds of e-statement (account statements, tax documents…); a tap opens one. */
class StatementListFragment : BaseFragment() {

    private val repository: StatementRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.financial_report))
        callServer({ repository.menus() }) { statement ->
            binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, statement.menus.map { it.title })
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as StatementActions).openStatementDetail(statement.copy(menu = statement.menus[position]))
            }
        }
    }
}

package statementfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import statements.StatementActions

/** Choosing the period of an e-statement; the statement then opens for it. */
class StatementFilterFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".specKey", ElectronicStatement::class.java) ?: ElectronicStatement()
        toolbarActivity.setToolbarTitle(getString(R.string.choose_period))
        val periods = spec.periods.flatMap { it.descriptions }
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, periods.map { it.title })
        binding.simpleList.setOnItemClickListener { _, _, position, _ ->
            (requireActivity() as StatementActions).openStatementDetail(
                spec.copy(period = periods[position].title, periodInIso = periods[position].value)
            )
        }
    }
}

package statementsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ElectronicStatement
import databinding.FragmentSimpleDetailBinding

/** What an e-statement covers: its periods' headings and lines. */
class StatementSummaryFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".specKey", ElectronicStatement::class.java) ?: ElectronicStatement()
        binding.detailTitleTxt.text = spec.menu.title
        binding.detailBodyTxt.text = spec.periods.joinToString("\n") { section ->
            (listOf(section.title) + section.descriptions.map { "${it.title} ${it.value}".trim() }).joinToString("\n")
        }
    }
}

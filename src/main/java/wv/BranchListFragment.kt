package wv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject

/**
 * The bank's branches and ATMs; a tap shows one's details.
 */
class BranchListFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.branch_atm_location))
        callServer({ repository.bankLocations() }) { locations ->
            binding.simpleList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                locations.map { "${it.name}\n${it.address}" }
            )
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as BranchLocationNavigator).showBankLocationDetail(locations[position])
            }
        }
    }
}

package wv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BankLocation
import databinding.FragmentSimpleDetailBinding

/**
 * One branch or ATM: its name, kind and address.
 */
class BankLocationDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val location = BundleCompat.getParcelable(requireArguments(), ".bank_location", BankLocation::class.java) ?: BankLocation()
        toolbarActivity.setToolbarTitle(location.name)
        binding.detailTitleTxt.text = location.name
        binding.detailBodyTxt.text = listOf(location.type.name, location.address).filter { it.isNotEmpty() }.joinToString("\n")
    }

    companion object {
        /** The detail of [location]. */
        fun create(location: BankLocation) = BankLocationDetailFragment().apply {
            arguments = androidx.core.os.bundleOf(".bank_location" to location)
        }
    }
}

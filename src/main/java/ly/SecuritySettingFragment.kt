package ly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes.PinModeType
import databinding.FragmentSimpleListBinding

/** The security settings: changing the transaction PIN. */
class SecuritySettingFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.security_setting))
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf(getString(R.string.change_pin)))
        binding.simpleList.setOnItemClickListener { _, _, _, _ ->
            startActivity(Intent(requireContext(), PinTransactionActivity::class.java).putExtra(".mode", PinModeType.Change))
        }
    }
}

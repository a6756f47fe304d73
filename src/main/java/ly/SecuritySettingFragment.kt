package ly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.ui.setting.security.changepassword.ChangePasswordActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes.PinModeType
import databinding.FragmentSimpleListBinding

/** The security settings: changing the transaction PIN or the login password. */
class SecuritySettingFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.security_setting))
        binding.simpleList.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1, listOf(getString(R.string.change_pin), getString(R.string.change_password))
        )
        binding.simpleList.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                startActivity(Intent(requireContext(), PinTransactionActivity::class.java).putExtra(".mode", PinModeType.Change))
            } else {
                startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
            }
        }
    }
}

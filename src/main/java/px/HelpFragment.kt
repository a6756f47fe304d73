package px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import resource.show

/** How to reach the bank: its address, and a call to the call centre. */
class HelpFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.contact_us))
        binding.detailTitleTxt.setText(R.string.contact_us_call_center)
        binding.detailBodyTxt.setText(R.string.contact_us_address)
        binding.detailActionBtn.setText(R.string.contact)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { (requireActivity() as BaseActivity).callCallCenter() }
    }
}

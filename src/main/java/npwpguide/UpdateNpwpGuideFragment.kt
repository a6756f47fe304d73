package npwpguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import profileview.ProfileView
import resource.show

/** Why and how to give the bank one's tax number (NPWP); the form follows. */
class UpdateNpwpGuideFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.npwp_guide))
        binding.detailTitleTxt.text = getString(R.string.npwp_guide)
        binding.detailBodyTxt.text = getString(R.string.npwp_guide_text)
        binding.detailActionBtn.setText(R.string.next)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { (requireActivity() as ProfileView).showNpwpNikForm(Npwp()) }
    }
}

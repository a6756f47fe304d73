package jy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.RecipientData
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import resource.show
import sv.SettingCallbacks

/** One saved recipient: name and account (or proxy); its details one tap further. */
class RecipientDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".recipient-data", RecipientData::class.java) ?: RecipientData()
        binding.detailTitleTxt.text = data.getRecipientName()
        binding.detailBodyTxt.text = data.getProxyData().ifEmpty { data.recentRecipient.accountNo }
        binding.detailActionBtn.setText(R.string.detail)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { (requireActivity() as SettingCallbacks).openRecipientData(data) }
    }
}

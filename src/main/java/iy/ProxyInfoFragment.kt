package iy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.proxy.Proxy
import databinding.FragmentSimpleDetailBinding

/** What the server says about one proxy: its handle, status, account and bank. */
class ProxyInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proxy = BundleCompat.getParcelable(requireArguments(), ".proxy", Proxy::class.java) ?: return
        binding.detailTitleTxt.text = proxy.proxy
        binding.detailBodyTxt.text = "${proxy.proxyStatus}\n${proxy.accountNo}\n${proxy.bank.bankName.orEmpty()}"
    }
}

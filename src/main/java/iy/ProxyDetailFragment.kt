package iy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.Proxy
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding

/** One proxy: its handle, the account it stands for and its status; opened to edit or to delete it. */
class ProxyDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proxy = BundleCompat.getParcelable(requireArguments(), ".proxy", Proxy::class.java) ?: Proxy()
        toolbarActivity.setToolbarTitle(getString(if (requireArguments().getBoolean(".isDelete")) R.string.delete else R.string.manage_proxy))
        binding.detailTitleTxt.text = proxy.id
        binding.detailBodyTxt.text = "${proxy.accountNo}\n${proxy.bank.bankName}\n${proxy.status.name}"
    }

    companion object {
        fun newInstance(proxy: Proxy, isDelete: Boolean = false) = ProxyDetailFragment().apply {
            arguments = bundleOf(".proxy" to proxy, ".isDelete" to isDelete)
        }
    }
}

package statementshare

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import resource.show
import java.io.File

/** A statement's document, saved as a PDF and offered to the apps that share files. */
class StatementShareFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".specKey", ElectronicStatement::class.java) ?: ElectronicStatement()
        binding.detailTitleTxt.text = spec.menu.title
        binding.detailBodyTxt.text = spec.period
        binding.detailActionBtn.setText(R.string.share)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            val file = File(requireContext().cacheDir, "statement.pdf")
            file.writeBytes(Base64.decode(spec.eStatementInBase64, Base64.DEFAULT))
            val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            startActivity(Intent.createChooser(share, null))
        }
    }
}

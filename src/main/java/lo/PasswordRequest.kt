package lo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentCurrentPasswordBinding
import org.koin.android.ext.android.inject

/**
 * The step after the new password is typed: the current password, which the bank checks before
 * it takes the new one; the screen then closes with the news.
 */
class PasswordRequest : BaseFragment() {

    enum class Step {
        CHANGE_PASSWORD,
    }

    private val repository: AuthRepository by inject()
    private lateinit var binding: FragmentCurrentPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCurrentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.change_password))
        val newPassword = requireArguments().getString(ARG_NEW_PASSWORD).orEmpty()
        binding.changePasswordBtn.setOnClickListener {
            val current = binding.currentPasswordEditText.text.toString()
            callServer({ repository.changePassword(current, newPassword) }, { busy -> binding.changePasswordBtn.isEnabled = !busy }) {
                toolbarActivity.showMessage(getString(R.string.password_changed), BaseToolbarActivity.MessageType.SUCCESS)
                requireActivity().finish()
            }
        }
    }

    companion object {
        private const val ARG_NEW_PASSWORD = ".newPassword"

        fun create(step: Step, newPassword: String) = PasswordRequest().apply {
            arguments = bundleOf(".step" to step, ARG_NEW_PASSWORD to newPassword)
        }
    }
}

package uv

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.RatingRepository
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.RatingSpec
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.FragmentRatingMenuBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import tv.RatingNavigator

/** One part of the app, rated: its stars (one to five) and what the customer says; the bank's answer goes to the host. */
class RatingMenuFragment : BaseFragment() {

    private val repository: RatingRepository by inject()
    private lateinit var binding: FragmentRatingMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRatingMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menu = requireArguments().getParcelable<Menu>(".ratingMenu") ?: Menu()
        val navigator = requireActivity() as RatingNavigator
        binding.ratingTitleTxt.text = menu.title
        binding.ratingSubmitBtn.setOnClickListener {
            val rating = binding.ratingBar.rating.toInt()
            if (rating == 0) {
                binding.ratingTitleTxt.error = getString(R.string.rating_required)
                return@setOnClickListener
            }
            val spec = RatingSpec(
                rating = rating,
                identifier = menu.identifier,
                phoneNumber = AppConfig.user.phoneNumber.orEmpty(),
                deviceModel = Build.MODEL,
                description = binding.ratingCommentEditText.text.toString().trim(),
            )
            binding.ratingSubmitBtn.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val result = runCatching { withContext(Dispatchers.IO) { repository.submit(spec) } }
                binding.ratingSubmitBtn.isEnabled = true
                result.onSuccess { navigator.showRatingResult("", it, true) }
                    .onFailure { error ->
                        if (error is CancellationException) throw error
                        val message = (error as? ApiException)?.error?.message ?: error.message.orEmpty()
                        navigator.showRatingResult(getString(R.string.rating_failed), message, false)
                    }
            }
        }
    }
}

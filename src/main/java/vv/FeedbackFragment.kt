package vv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.RatingRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import tv.RatingNavigator

/** The parts of the app a customer may rate; a tap opens that part's rating. */
class FeedbackFragment : BaseFragment() {

    private val repository: RatingRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.rate_the_app))
        callServer({ repository.menus() }) { menus ->
            binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, menus.map { it.title })
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as RatingNavigator).showRatingMenu(menus[position])
            }
        }
    }
}

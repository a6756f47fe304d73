package banklocation

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment
import simplepage.SimpleListFragment

/** The branches given, by name and address; the one tapped goes to the screen (BankLocationListener). */
class BankLocationListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.pickup_branch))
        val locations = (requireArguments().getSerializable(KEY_LOCATIONS) as? ArrayList<*>).orEmpty().filterIsInstance<BankLocation>()
        showList(locations.map { "${it.name}\n${it.address}" }) {
            (requireActivity() as BankLocationListener).onBankLocationSelected(locations[it])
        }
    }

    companion object {
        private const val KEY_LOCATIONS = ".bankLocations"

        fun newInstance(locations: List<BankLocation>) =
            BankLocationListFragment().apply { arguments = bundleOf(KEY_LOCATIONS to ArrayList(locations)) }
    }
}

/** One branch (its name and address) and the button that picks it; back to the screen that asked. */
class BankLocationFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val location = BundleCompat.getParcelable(requireArguments(), KEY_LOCATION, BankLocation::class.java) ?: BankLocation()
        toolbarActivity.setToolbarTitle(getString(R.string.pickup_branch))
        show(location.name, listOf(location.address), getString(R.string.choose)) {
            // This detail and the list under it close.
            parentFragmentManager.popBackStack()
            parentFragmentManager.popBackStack()
            (requireActivity() as BankLocationListener).onBankLocationPicked(location)
        }
    }

    companion object {
        private const val KEY_LOCATION = ".bankLocation"

        fun create(location: BankLocation) = BankLocationFragment().apply { arguments = bundleOf(KEY_LOCATION to location) }
    }
}

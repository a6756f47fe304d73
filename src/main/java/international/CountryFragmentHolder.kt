package international

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.TransferSearchFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.serializable
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * The country (then, in its second step, the city) of a foreign recipient's bank, among those the
 * bank sends to; the banks there follow.
 */
class CountryFragmentHolder : TransferSearchFragment<Parameters>() {

    private val repository: TransferRepository by inject()

    private val searchType by lazy {
        requireArguments().serializable<CountrySearchType>(".searchType") ?: CountrySearchType.COUNTRY
    }

    override val titleRes: Int get() = if (searchType == CountrySearchType.CITY) R.string.city else R.string.transfer_country

    override fun load(): List<Parameters> = when (searchType) {
        CountrySearchType.COUNTRY -> repository.countries()
        CountrySearchType.CITY -> repository.cities(transferHost.transferData.requestSwiftBank.countryCode.orEmpty())
    }

    override fun label(item: Parameters): String = item.value

    override fun choose(item: Parameters) {
        val place = transferHost.transferData.requestSwiftBank
        when (searchType) {
            CountrySearchType.COUNTRY -> {
                place.countryCode = item.code
                place.cityCode = ""
                transferHost.openCitySelection()
            }
            CountrySearchType.CITY -> {
                place.cityCode = item.code
                transferHost.openBankSearch()
            }
        }
    }

    companion object {
        fun newInstance(searchType: CountrySearchType) = CountryFragmentHolder().apply {
            arguments = androidx.core.os.bundleOf(".searchType" to searchType)
        }
    }
}

package officenavigation

import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice

/** Told which Pegadaian office the customer chose. */
interface PegadaianOfficeListener {
    fun onOfficeSelected(selectedPegadaianOffice: PegadaianOffice)
}

package listener

import com.brivevex.byon.domain.model.Option

/** Told which chip of a sectioned chip list was chosen. */
interface ChipSelectionCallback {
    fun onChipSelected(option: Option)
}

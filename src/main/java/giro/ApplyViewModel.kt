package giro

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.ui.dashboard.apply.etbgiro.GiroViewModel

/** The mudharabah Giro application's view model: the Giro steps, driven by its ApplyActions. */
class ApplyViewModel(repository: ProductRepository) : GiroViewModel(repository)

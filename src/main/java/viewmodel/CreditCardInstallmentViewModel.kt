package viewmodel

import androidx.lifecycle.ViewModel
import com.brivevex.byon.core.model.local.SuccessScreenData

/**
 * The success screen's state (SuccessActivity): what it shows, built once from the screen's
 * parameter, so a recreated screen shows the same.
 */
class CreditCardInstallmentViewModel(val screen: SuccessScreenData) : ViewModel()

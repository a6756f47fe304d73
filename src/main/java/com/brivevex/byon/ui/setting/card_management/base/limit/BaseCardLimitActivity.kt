package com.brivevex.byon.ui.setting.card_management.base.limit

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.onemobileapp.R
import databinding.CardLimitBinding
import extras.IntentExtras
import resource.AmountFormatter
import resource.Resource
import success.SuccessType
import java.math.BigDecimal

/**
 * A debit card's limit of one use (spending, e-commerce, contactless): the card's current limit
 * with the bank's bounds, the new amount (switched on or off where the use can be), and its change.
 * The card comes as ".card", the screen's view model knows the use.
 */
abstract class BaseCardLimitActivity : BaseActivity() {

    val binding: CardLimitBinding by lazy(LazyThreadSafetyMode.NONE) { CardLimitBinding.inflate(layoutInflater) }

    abstract val viewModel: CardLimitViewModel

    open val card: BankCard
        get() = IntentExtras.getParcelableCompat(intent, ".card", BankCard::class.java) ?: BankCard()

    /** Switches the amount limit on or off as the switch menu turns. */
    val amountLimitSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        setAmountLimitVisible(isChecked)
    }

    override fun getLayoutResId(): Int = 0

    final override fun setupViews() = setupView()

    open fun setupView() {
        binding.toolbarLayout.setBackButtonListener(CardLimitCallback(this))
        binding.submitButton.setOnClickListener {
            val amount = binding.amountLimitTop.text.filter { it.isDigit() }.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val isOn = binding.oneSwitchMenu.visibility != View.VISIBLE || binding.oneSwitchMenu.switch.isChecked
            viewModel.dispatch(CardLimitViewModel.Intent.Submit(amount, isOn))
        }
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { resource: Resource<CardLimitViewModel.State>? ->
            when (val state = resource?.getContentIfNotHandled()) {
                is CardLimitViewModel.State.Busy -> binding.submitButton.isEnabled = !state.isBusy
                is CardLimitViewModel.State.Loaded -> showSpec(state.spec)
                is CardLimitViewModel.State.Changed -> showSuccessScreen(
                    SuccessType.DYNAMIC_SUCCESS,
                    successTitle = binding.headerTitle.text.toString(),
                    successMessage = AmountFormatter.formatCurrency(
                        state.spec.currency.code, state.spec.currentAmount.value.toDouble(), true
                    )
                )
                is CardLimitViewModel.State.Failed -> showFailure(state.failedResult)
                null -> Unit
            }
        }
    }

    /** The loaded limit: its amount in the top field, its bounds, and how long a raised one lasts. */
    open fun showSpec(spec: DebitCardSpec) {
        binding.amountLimitTop.text = spec.currentAmount.value.toBigInteger().toString()
        showSpecLimits(spec)
        if (spec.defaultMaximumLimit.signum() > 0 && spec.currentAmount.value > spec.defaultMaximumLimit) {
            showTemporaryLimit(spec.tenor.title)
        }
    }

    /** The bounds the new amount must keep to; the screens that show them say how. */
    open fun showSpecLimits(spec: DebitCardSpec) {}

    /** A limit raised above the bank's usual maximum, for [value] (its tenor). */
    open fun showTemporaryLimit(value: String) {}

    open fun onTenorSelected(selectedItem: SelectionData, shouldNotify: Boolean) {
        binding.tenorSelection.visibility = View.VISIBLE
        if (shouldNotify) viewModel.dispatch(CardLimitViewModel.Intent.SelectTenor(selectedItem))
    }

    open fun setAmountLimitVisible(isVisible: Boolean) {
        setSubmitEnabled(true)
    }

    open fun setSubmitEnabled(isVisible: Boolean) {
        binding.submitButton.isEnabled = isVisible
    }

    fun setIconAndTitle(icon: Int, title: String) {
        ContextCompat.getDrawable(this, icon)?.let { binding.headerIcon.setImageDrawable(it) }
        binding.headerTitle.text = title
        binding.toolbarLayout.title = title
    }

    open fun showFailure(failedResult: FailedResult) {
        showFailedResultError(failedResult)
    }

    /** The error screen of [errorType]: [buttonText] closes it, its other choice calls the bank. */
    fun showErrorDialog(
        errorType: ErrorType,
        errorCode: String,
        errorTitle: String,
        errorMessage: String,
        buttonText: String,
        onCancel: () -> Unit,
        onCustomerCenterSelected: () -> Unit
    ) {
        showErrorScreen(
            errorType = errorType,
            errorCode = errorCode,
            errorTitle = errorTitle,
            errorMessage = errorMessage,
            errorData = ErrorData(errorTitle, errorMessage),
            laterBtnText = buttonText,
            nextButtonText = buttonText,
            actionNext = onCancel,
            action = onCustomerCenterSelected,
            onDismiss = onCancel
        )
    }

    fun openCallCenter() = callCallCenter()
}

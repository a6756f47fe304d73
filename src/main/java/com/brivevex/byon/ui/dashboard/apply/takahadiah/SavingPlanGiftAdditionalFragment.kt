package com.brivevex.byon.ui.dashboard.apply.takahadiah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.onemobileapp.R
import databinding.FragmentSavingPlanGiftAdditionalBinding
import savingplangift.SavingPlanGiftCallback

/**
 * The gift plan as the bank holds it (the gift, its installments, where it is delivered) and the
 * e-mail its documents go to, locked once known; next goes on to the account that pays.
 */
class SavingPlanGiftAdditionalFragment : BaseFragment() {

    lateinit var binding: FragmentSavingPlanGiftAdditionalBinding
    val viewModel: SavingPlanGiftAdditionalViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavingPlanGiftAdditionalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.saving_plan_gift_title))
        viewModel.dispatch(
            SavingPlanGiftAdditionalViewModel.Event.Init(
                BundleCompat.getParcelable(requireArguments(), ".spec", TakaGiftSpec::class.java) ?: TakaGiftSpec()
            )
        )
        binding.emailField.setHintField(getString(R.string.email))
        viewModel.spec.observe(viewLifecycleOwner) { spec ->
            val gift = spec.gift
            binding.giftDetailsTxt.text = getString(
                R.string.saving_plan_gift_details,
                gift.giftName, spec.installment.value.toPlainString(), gift.tenor,
                spec.firstInstallment.value.toPlainString(),
                spec.deliveryAddress.fullAddress.ifEmpty { spec.deliveryAddress.street }, spec.phoneNumber
            )
            binding.emailField.setText(spec.email)
            binding.emailField.setEnableTextField(spec.email.isEmpty())
        }
        binding.giftNextBtn.setOnClickListener {
            val spec = viewModel.spec.value ?: return@setOnClickListener
            (requireActivity() as SavingPlanGiftCallback).onNewSpec(spec.copy(email = binding.emailField.getText().trim()))
        }
    }
}

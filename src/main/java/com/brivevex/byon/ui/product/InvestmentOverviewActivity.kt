/*
 * Shows an investment product overview and sends the user to the next step of an investment flow,
 * picked by the overview code in the launching intent. setupViews sends an Init event with a
 * string derived from that code. setupListeners renders each state the view model emits: product
 * image, HTML description, sticky bottom bar, loading, dialogs or navigation. Navigation goes
 * through launchNextScreen, which bundles the profile summary, reference number, investor and any
 * stored apply inquiry into extras for the intent the overview code builds. For the risk-profile
 * code the next screen is started for a result, and an OK result is passed back to this screen's
 * caller before it finishes.
 */
package com.brivevex.byon.ui.product

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.InvestmentProfileSummary
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import databinding.ActivityInvestmentOverviewBinding
import op.ProductInfoNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import pt.ActionCallback
import resource.DialogFactory
import resource.ImageLoader
import rg.getWindowHeight
import extensions.getParcelable
import extensions.getSerializable

class InvestmentOverviewActivity : BaseActivity() {
    /**
     * Read lazily from the launch intent; a missing extra falls back to REGISTER, so the screen
     * always has a code.
     */
    private val overviewCode: OverViewCode by lazy {
        intent.getSerializable(OVERVIEW_CODE, OverViewCode::class.java)
            ?: OverViewCode.REGISTER
    }
    private val viewModel: InvestmentOverviewViewModel by viewModel()
    /**
     * Falls back to an empty summary when the extra is absent, so launchNextScreen always forwards
     * a non-null value.
     */
    private val profileSummary: InvestmentProfileSummary by lazy {
        intent.getParcelable(RESPONSE_INVESTMENT, InvestmentProfileSummary::class.java)
            ?: InvestmentProfileSummary()
    }

    /**
     * Set only by the ApplyInquiry state and then added to every later navigation bundle; while
     * null, no apply-data extra is sent.
     */
    private var applyInquiry: InvestmentApplyInquiry? = null

    /**
     * No synchronization is used, so the binding is meant to be touched only from the main thread,
     * where lifecycle and observer callbacks run.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInvestmentOverviewBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    override fun getCustomContentView(): View {
        return binding.root;
    }

    /**
     * Paired with getCustomContentView, which supplies the inflated binding root; no layout id is
     * given.
     */
    override fun getLayoutResId(): Int = 0

    override fun setupListeners() {
        viewModel.state.observe(this) {
            // States are taken through getValueIfNotHandled, and a null result skips the whole
            // when block.
            it?.getValueIfNotHandled()?.let { state ->
                when (state) {
                    is InvestmentOverviewViewModel.State.Loaded -> {
                        val investmentData = state.details

                        ImageLoader.loadImage(
                            binding.imgProd,
                            this@InvestmentOverviewActivity,
                            investmentData.imageUrl.orEmpty(),
                            R.drawable.ic_broken_img_with_bg
                        )

                        // Memuat deskripsi HTML menggunakan WebView
                        val htmlText = investmentData.description.orEmpty()
                        binding.productDescription.apply {
                            settings.javaScriptEnabled = true
                            isVerticalScrollBarEnabled = true
                            // Base and history URLs are null; a null description renders as an
                            // empty page.
                            loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null)
                            setBackgroundColor(Color.TRANSPARENT)

                        }

                        binding.stickyBottom.apply {
                            setButtonText(getString(R.string.start))
                            setTitleText(investmentData.title.orEmpty())
                            setMessageText(investmentData.subtitle.orEmpty())
                            // The button passes a null investor, while Reset and ApplyInquiry pass
                            // an empty Investor.
                            setButtonClickListener {
                                launchNextScreen(null)

                            }
                        }

                        val screenHeight = this@InvestmentOverviewActivity.getWindowHeight()
                        // The image takes 70% of the window height, truncated to an int; a
                        // 2000-pixel window gives 1400.
                        val desiredHeight = (screenHeight * 0.7).toInt()
                        binding.imgProd.layoutParams.height = desiredHeight
                    }

                    is InvestmentOverviewViewModel.State.ErrorMessage -> showError(state.message)
                    is InvestmentOverviewViewModel.State.ErrorResource -> showError(state.message)
                    is InvestmentOverviewViewModel.State.Loading -> {
                        binding.loadingView.visibility =
                            if (state.isLoading) View.VISIBLE else View.GONE
                    }

                    is InvestmentOverviewViewModel.State.FailedDialog -> {
                        // A null title or description shows as an empty string, and the state's
                        // callback is wrapped with this activity in ActionCallback.
                        DialogFactory.showDialog(
                            supportFragmentManager,
                            messageTitle = state.result.responseTitle ?: "",
                            messageBody = state.result.responseDescription ?: "",
                            buttonLabelLeft = getString(R.string.open_savings_account),
                            listener = ActionCallback(state.callback, this@InvestmentOverviewActivity)
                        )
                    }

                    is InvestmentOverviewViewModel.State.Reset -> openWithEmptyInvestor()
                    is InvestmentOverviewViewModel.State.ApplyInquiry -> {
                        applyInquiry = state.inquiry
                        // The inquiry is stored before navigating so that launchNextScreen adds it
                        // under the apply-data key.
                        openWithEmptyInvestor()
                    }

                    is InvestmentOverviewViewModel.State.LaunchNext -> launchNextScreen(state.investor)
                    is InvestmentOverviewViewModel.State.NoAccount -> {
                        showInfoDialog(
                            title = getString(R.string.no_account_for_retail_sbn_yet),
                            msg = getString(R.string.you_currently_dont_have_sbn_eligible_account),
                            primary = getString(R.string.open_savings_account),
                            listener = CreditCardInstallmentViewModel(this),
                        )
                    }

                    is InvestmentOverviewViewModel.State.ProductDetail -> {
                        ProductInfoNavigator.open(
                            this@InvestmentOverviewActivity,
                            state.productInfo.productCode.orEmpty()
                        )
                    }

                    is InvestmentOverviewViewModel.State.ButtonState ->
                        binding.stickyBottom.binding.btnAction.setState(
                            state.value
                        )
                }
            }
        }
    }

    override fun setupViews() {
        binding.imgClose.setOnClickListener {
            onBackPressed()
        }

        // The when has no else branch, so any new overview code needs its own Init string here.
        viewModel.event(
            InvestmentOverviewViewModel.Event.Init(
                when (overviewCode) {
                    OverViewCode.REGISTER -> "REGISTER"
                    OverViewCode.REGISTER_GOLD -> "REGISTERGOLD"
                    OverViewCode.REGISTER_INVESTOR -> "REGISTERINVESTOR"
                    OverViewCode.RISK_PROFILE -> "RISKPROFILE"
                }
            )
        )
    }

    /**
     * The analytics key comes from the overview code, using the shared provider manager.
     */
    override fun getProviderKey(): ProviderKey? = overviewCode.getAnalyticKey(getProviderManager())

    private fun launchNextScreen(investor: Investor?) {
        // The primary-button event is tracked on every call, including state-driven navigation,
        // and only when the code supplies a key.
        overviewCode.getPrimaryButtonAnalyticKey(getProviderManager())?.let {
            getProviderManager().trackEvent(it.toEvent())
        }
        // A missing reference number is forwarded as an empty string.
        val referenceNumber = intent.getStringExtra(REFERENCE_NUMBER).orEmpty()

        // The investor entry may be null when the call comes from the sticky button.
        val bundleRegis = hashMapOf(
            RESPONSE_INVESTMENT to profileSummary,
            REFERENCE_NUMBER to referenceNumber,
            INVESTOR_DETAIL to investor
        ).also {
            applyInquiry?.let { inquiry ->
                it[INVESTMENT_APPLY_DATA] = inquiry
            }
        }

        // getIntent can return null, and then nothing is started.
        val intent = overviewCode.getIntent(this, extraData = bundleRegis)

        // Only the risk-profile flow uses resultLauncher, so its result can be relayed back. Other
        // flows use a plain startActivity and leave this screen open.
        if (overviewCode == OverViewCode.RISK_PROFILE && intent != null) {
            resultLauncher.launch(intent)
        } else {
            intent?.let(::startActivity)
        }
    }

    private fun openWithEmptyInvestor() {
        launchNextScreen(Investor())
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Only RESULT_OK is handled; any other result code leaves this screen open with no
            // result set. If the returned data lacks a risk profile, an empty RiskProfile is sent.
            Activity.RESULT_OK -> {
                Intent().apply {
                    putExtra(
                        RISK_PROFILE,
                        result.data?.getParcelable(
                            RISK_PROFILE,
                            RiskProfile::class.java
                        ) ?: RiskProfile()
                    )
                }.also {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            }
        }
    }

    /**
     * The same keys name the extras this screen reads and those it forwards, and RISK_PROFILE is
     * used both to read the child's result and to write this screen's result.
     */
    companion object {
        private const val RESPONSE_INVESTMENT = ".RESPONSE_INVESTMENT"
        private const val OVERVIEW_CODE = ".overviewCode"
        private const val REFERENCE_NUMBER = ".referenceNumber"
        private const val INVESTOR_DETAIL = ".investorDetail"
        private const val INVESTMENT_APPLY_DATA = ".investmentApplyData"
        private const val RISK_PROFILE = ".riskProfileData"
    }
}

/*
 * Shows the result of a risk profile questionnaire and lets the user confirm it or go back to
 * retake it. The view binding is built by hand from the inflated layout, then the toolbar, images,
 * texts, ticker and pie chart are filled from the RiskProfileInquiry read from the launching
 * intent. Pressing continue hands that inquiry to the view model. Its events then drive the
 * button's loading state and error dialogs, or, on NavigateBackEvent, return a RiskProfile to the
 * caller with RESULT_OK. Retake and the toolbar back button both call onBackPressed.
 */
package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.domain.model.InvestmentPortfolio
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.domain.model.RiskProfileSpec
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.common_ui.widget.tickerview.OneTickerView
import com.brivevex.onemobileapp.R
import config.AppConfig
import et.PieDetailAdapter
import org.eazegraph.lib.models.PieModel
import ki.TickerDefaults
import ticker.TickerStyle
import l3.AppColors
import androidx.viewbinding.ViewBindings
import toolbar.ToolbarStyle
import databinding.ResultActivityBinding
import org.eazegraph.lib.charts.PieChart
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.highlightRedText
import rg.load
import rg.setLightStatusBar
import rg.setupToolbarNavigation
import extensions.getParcelable

class RiskProfileResultV2Activity : BaseActivity() {

    /**
     * The lazy is not thread-safe, so the first read, which inflates the layout, must happen on
     * the main thread. Views looked up without keeping the result are checked only so that a
     * broken layout fails at once; they are not passed into the binding.
     */
    private val binding: ResultActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.risk_profile_result_activity, null, false)

        // Every child is required; the first missing one fails with its resource name
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(root.resources.getResourceName(id))
                )

        val continueButton = requiredView<PrimaryButton>(R.id.continue_btn)
        requiredView<NestedScrollView>(R.id.details)
        requiredView<Guideline>(R.id.guideImage)
        val infoOneTicker = requiredView<OneTickerView>(R.id.info_one_ticker)
        val lineView = requiredView<View>(R.id.line_view)
        val pieChart = requiredView<PieChart>(R.id.piechart)
        requiredView<CardView>(R.id.portfolio_container)
        val portfolioDesc = requiredView<TextView>(R.id.portfolio_desc)
        requiredView<TextView>(R.id.portfolio_title)
        val portofolioImageView = requiredView<ImageView>(R.id.portofolio_image_view)
        requiredView<TextView>(R.id.profile_title_text_view)
        val retakeButton = requiredView<PrimaryButton>(R.id.retake_btn)
        val roundedView = requiredView<View>(R.id.rounded_view)
        val rvPieDetail = requiredView<RecyclerView>(R.id.rv_pie_detail)
        requiredView<CardView>(R.id.summary_container)
        val summaryText = requiredView<TextView>(R.id.summary_text)
        val summaryTitle = requiredView<TextView>(R.id.summary_title)
        val toolbar = requiredView<OneToolbar>(R.id.toolbar)
        val toolbarImageView = requiredView<ImageView>(R.id.toolbar_image_view)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        ResultActivityBinding(
            root as ConstraintLayout,
            continueButton,
            infoOneTicker,
            lineView,
            pieChart,
            portfolioDesc,
            portofolioImageView,
            retakeButton,
            roundedView,
            rvPieDetail,
            summaryText,
            summaryTitle,
            toolbar,
            toolbarImageView
        )
    }
    private val viewModel: RiskProfileResultViewModel by viewModel()

    /**
     * If the intent is null or lacks the extra, a default-constructed inquiry is used, so the
     * screen shows default values instead of crashing.
     */
    private val inquiry by lazy {
        intent?.getParcelable(RISK_PROFILE_KEY, RiskProfileInquiry::class.java) ?: RiskProfileInquiry()
    }

    /**
     * Follows the same fallback as inquiry: a missing ANSWER_DATA_KEY extra yields a default
     * RiskProfileSpec.
     */
    private val answerSpec by lazy {
        intent?.getParcelable(ANSWER_DATA_KEY, RiskProfileSpec::class.java) ?: RiskProfileSpec()
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * The content view is the binding root built above, which is why getLayoutResId returns 0.
     */
    override fun getCustomContentView(): View =
        binding.root

    /**
     * Supplies the event key that marks a visit to this result screen.
     */
    override val analyticProviderKey: ProviderKey
        get() = analyticManager.eventKey.visitRiskProfileResult

    override fun setupViews() {
        binding.apply {
            val titleToolbar =
                getString(R.string.risk_profile_result_title)
            toolbar.setToolbarStyle(ToolbarStyle.FULL_SCREEN_BLACK)
            toolbar.setTitle(titleToolbar)
            toolbar.setBackButtonListener { onBackPressed() }
            setLightStatusBar(this@RiskProfileResultV2Activity, true)
            setupToolbarNavigation(toolbar)

            // The toolbar background and the portfolio image both come from the inquiry's
            // riskProfile URLs.
            toolbarImageView.load(this@RiskProfileResultV2Activity, inquiry.riskProfile.backgroundImageUrl)
            portofolioImageView.load(this@RiskProfileResultV2Activity, inquiry.riskProfile.imageUrl)
            summaryTitle.text = inquiry.riskProfile.title
            summaryText.text = inquiry.riskProfile.description.highlightRedText(
                AppColors.ColorHelper.getColor(this@RiskProfileResultV2Activity, R.color.red_primary),
                true
            )
            portfolioDesc.text = inquiry.riskProfile.portfolio.description
            binding.infoOneTicker.setLinkText(
                text = inquiry.riskProfile.footnote,
                style = TickerStyle.GRAY,
                isMultiLine = true,
                onLinkClicked = TickerDefaults.onLinkClick
            )

            binding.apply {
                inquiry.riskProfile.portfolio.compositions.forEach {
                    // A malformed hex string makes parseColor throw, so that slice falls back to
                    // gray. For example, "#FF8800" gives opaque orange, while "#12" gives
                    // Color.GRAY.
                    val colorInt = try {
                        Color.parseColor(it.colorInHex)
                    } catch (e: Exception) {
                        Color.GRAY
                    }

                    // Slices carry an empty label and are sized relative to the sum of all values.
                    // With compositions of 60 and 40, the slices fill 60% and 40% of the circle.
                    pieChart.addPieSlice(PieModel("", it.value.toFloat(), colorInt))
                }

                // The legend list gets the same compositions list as the chart, so its rows follow
                // the slice order.
                rvPieDetail.adapter = PieDetailAdapter(inquiry.riskProfile.portfolio.compositions)

                // Starts the chart's reveal animation with its configured duration
                val pieAnimator = pieChart
                pieAnimator.apply {
                    setAnimationTime(pieChart.animationTime)
                    startAnimation()
                }
            }

            // Nothing changes here directly; loading, errors and leaving the screen all come back
            // through viewModel.events.
            continueButton.setOnClickListener {
                viewModel.submitRiskProfile(inquiry)
            }
            retakeButton.setOnClickListener { onBackPressed() }
        }
    }

    override fun setupListeners() {
        // Events whose data is null are ignored.
        viewModel.events.observe(this) {
            val event = it?.data ?: return@observe

            when (event) {
                is RiskProfileResultViewModel.RiskProfileResultEvent.ShowErrorEvent -> {
                    showErrorDialog(event.message)
                }

                is RiskProfileResultViewModel.RiskProfileResultEvent.ButtonStateEvent -> {
                    // The state from the view model toggles the continue button's loading
                    // indicator.
                    binding.continueButton.setLoading(event.state)
                }

                RiskProfileResultViewModel.RiskProfileResultEvent.NavigateBackEvent -> {
                    // The onboarding flag is cleared before the result is handed back.
                    AppConfig.isOnboardingInProgress = false
                    // Only code, title, description and the portfolio's description and
                    // compositions are set. Any other RiskProfile fields keep their constructor
                    // defaults.
                    val intent = Intent().putExtra(
                        RISK_PROFILE_DATA_KEY,
                        RiskProfile(
                            code = inquiry.riskProfile.code,
                            title = inquiry.riskProfile.title,
                            description = inquiry.riskProfile.description,
                            portfolio = InvestmentPortfolio(
                                description = inquiry.riskProfile.portfolio.description,
                                compositions = inquiry.riskProfile.portfolio.compositions
                            )
                        )
                    )
                    // The result must be set before finish so the caller receives RESULT_OK
                    // together with this intent.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private companion object {
        /**
         * The intent extras are read and written under these private keys.
         */
        const val RISK_PROFILE_KEY = ".riskProfileKey"
        const val ANSWER_DATA_KEY = ".answerDataKey"
        const val RISK_PROFILE_DATA_KEY = ".riskProfileData"
    }
}

/*
 * Opens a life-goals page named by a deeplink and hands the result off to a web view. setupViews
 * reads the deeplink type and spec from the intent and asks the view model to open the matching
 * page. setupListeners observes the view model's state. A web-view result starts WebViewActivity
 * and finishes this activity. An empty result shows the empty view and a non-cancellable dialog,
 * and loading results toggle the loading view.
 */
package com.brivevex.byon.ui.lifegoals

import android.view.View
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.domain.model.LifeGoalSpec
import com.brivevex.byon.ui.webview.WebViewActivity
import com.brivevex.onemobileapp.R
import databinding.ActivityLifeGoalsLandingBinding
import emptystate.EmptyState
import lifegoal.LifeGoalDeeplinkType
import lifegoal.LifeGoalsNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory
import extras.IntentExtras
import resource.show

class LifeGoalsLandingActivity : BaseToolbarActivity() {

    private val viewModel: LifeGoalsViewModel by viewModel()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLifeGoalsLandingBinding.inflate(layoutInflater) }

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int {
        return R.layout.activity_life_goals_landing
    }

    override fun setupViews() {
        // A missing extra falls back to LANDING, and a missing spec falls back to a default
        // LifeGoalSpec, so an intent without extras opens the landing page.
        val type = IntentExtras.getSerializableCompat(intent, ".lifeGoalDeeplinkType", LifeGoalDeeplinkType::class.java) ?: LifeGoalDeeplinkType.LANDING
        val spec = IntentExtras.getParcelableCompat(intent, ".lifeGoalSpec", LifeGoalSpec::class.java) ?: LifeGoalSpec()
        val event = LifeGoalsViewModel.Event.Open(type, spec)

        // Only LANDING and DETAIL lead to a view-model call; any other deeplink type makes no
        // request here.
        when (event.type) {
            LifeGoalDeeplinkType.LANDING -> {
                viewModel.runWithLoading(true) { it.openLandingPage() }
            }
            LifeGoalDeeplinkType.DETAIL -> {
                viewModel.runWithLoading(true) { it.openDetailPage(event.spec) }
            }
            else -> {}
        }
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { resultState ->
            val result = resultState?.data
            if (result != null) {
                when (result) {
                    is LifeGoalsViewModel.Result.OpenWebView -> {
                        // A null url is passed on as an empty string instead of skipping
                        // navigation.
                        navigateToWebView(ParamWebView(result.url ?: ""))
                    }
                    is LifeGoalsViewModel.Result.ShowEmpty -> {
                        binding.emptyView.bindState(EmptyState.EMPTY_RESPONSE, getString(R.string.empty_no_response_title), getString(R.string.empty_no_response_subtitle))
                        binding.emptyView.show()
                        // The dialog text is the result's specKey, and dismissing it runs a
                        // LifeGoalsNavigator bound to this activity.
                        showDialog(message = result.specKey, cancellable = false, dismissAction = LifeGoalsNavigator(this))
                    }
                    is LifeGoalsViewModel.Result.Loading -> {
                        binding.loadingView.visibility = if (result.isShow) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun navigateToWebView(param: ParamWebView) {
        // open webview and close this activity
        startActivity(IntentFactory.create(this, WebViewActivity::class.java, ".paramWebView" to param))
        // Finishing removes this screen from the back stack, so going back from the web view does
        // not return here.
        finish()
    }

}

/*
 * Shows a countdown for the remaining cooling period and leaves the screen when it ends.
 * setupViews reads the remaining value from the intent and passes it to the view model as
 * StartCountDown. The view model's state LiveData then feeds hour, minute and second strings to
 * the countdown view until a FinishedState arrives. The binding is built by hand and reaches the
 * base class through getCustomContentView.
 */
package com.brivevex.byon.ui.linkeddevice.coolingperiod

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCountDownView
import com.brivevex.onemobileapp.R
import databinding.ActivityCoolingPeriodBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoolingPeriodActivity : BaseActivity() {

    private val viewModel: CoolingPeriodViewModel by viewModel()

    /**
     * Read lazily from the ".countDownRemain" extra; when the extra is absent this is 0, and that
     * 0 is still sent to StartCountDown.
     */
    private val countDownRemain: Int by lazy { intent.getIntExtra(".countDownRemain", NO_VALUE) }

    // Inflates the layout and binds its required views, failing on the first missing one.
    private val binding: ActivityCoolingPeriodBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_cooling_period, null, false)
        // missingId moves forward before each lookup, so the exception names the first view not
        // found; for example, if close_btn exists but count_down_view does not, the message names
        // count_down_view.
        var missingId = R.id.close_btn
        val closeButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.close_btn)
        if (closeButton != null) {
            missingId = R.id.count_down_view
            val countDownView = ViewBindings.findChildViewById<OneCountDownView>(view, R.id.count_down_view)
            if (countDownView != null) {
                missingId = R.id.img_error
                // img_error, tv_error_subtitle and tv_error_title are only checked for presence;
                // the binding keeps just the root, close button, countdown view and spacer.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_error) != null) {
                    missingId = R.id.spacer
                    val spacer = ViewBindings.findChildViewById<View>(view, R.id.spacer)
                    if (spacer != null) {
                        missingId = R.id.tv_error_subtitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_subtitle) != null) {
                            missingId = R.id.tv_error_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_title) != null) {
                                return@lazy ActivityCoolingPeriodBinding(
                                    view as ConstraintLayout,
                                    closeButton,
                                    countDownView,
                                    spacer
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This is the first access to the lazy binding, so it triggers inflation and the missing-view
     * check.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = NO_VALUE

    override fun setupViews() {
        binding.closeButton.setOnClickListener {
            finish()
        }

        // Seeds the view with zero hour, minute and second before the countdown starts, so
        // something is shown before the first state arrives.
        val params = OneCountDownView.Params(
            minute = "00",
            hour = "00",
            second = "00"
        )
        binding.countDownView.setup(params = params)
        viewModel.run(CoolingPeriodViewModel.Event.StartCountDown(countDownRemain))
    }

    override fun setupListeners() {
        // A null resource or null data falls to the empty else branch, as does any state other
        // than the two handled.
        viewModel.state.observe(this) { resource ->
            when (val state = resource?.data) {
                is CoolingPeriodViewModel.CoolingPeriodState.CountingDownState -> {
                    val params = OneCountDownView.Params(
                        minute = state.minute,
                        hour = state.hour,
                        second = state.second
                    )
                    binding.countDownView.setup(params = params)
                }
                is CoolingPeriodViewModel.CoolingPeriodState.FinishedState -> {
                    // When counting ends, the screen leaves through the back-press path rather
                    // than calling finish() as the close button does.
                    onBackPressed()
                }
                else -> {}
            }
        }
    }

    private companion object {
        private const val NO_VALUE = 0
    }

}

/*
 * Shows a link-verification page. The continue button opens the URL passed in the ".webUrl" intent
 * extra, and the toolbar's close icon finishes the activity. The binding is built lazily by hand
 * and reaches the base class through getCustomContentView. setupViews does all the wiring, and
 * setupListeners has nothing to observe.
 */
package com.brivevex.byon.ui.linkverification

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.onemobileapp.R
import databinding.ActivityLinkVerificationPageBinding
import buttons.ButtonType
import resource.openUrl

class LinkVerificationPageActivity : BaseActivity() {

    // Inflates the layout and binds its required views, failing on the first missing one.
    private val binding: ActivityLinkVerificationPageBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_link_verification_page, null, false)
        // missingId moves forward before each lookup, so the exception names the first view not
        // found; for example, if every other view exists but toolbar does not, the message names
        // toolbar.
        var missingId = R.id.continue_button
        val continueButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.continue_button)
        if (continueButton != null) {
            missingId = R.id.description_text_view
            // The description, illustration and title views are only checked for presence; the
            // binding keeps just the root, continue button and toolbar.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.description_text_view) != null) {
                missingId = R.id.illustration_image_view
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.illustration_image_view) != null) {
                    missingId = R.id.title_text_view
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title_text_view) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            return@lazy ActivityLinkVerificationPageBinding(
                                view as ConstraintLayout,
                                continueButton,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    fun getBottomPadding(): Int = NO_VALUE

    override fun setupViews() {
        // A null intent or a missing extra falls back to an empty string, which is still passed to
        // openUrl on click.
        val url = intent?.getStringExtra(".webUrl") ?: ""
        binding.toolbar.apply {
            // Swaps the toolbar's back icon for a close icon; pressing it finishes the screen
            // without opening the URL.
            setBackImage(iconRes = R.drawable.ic_close_red)
            setBackButtonListener {
                finish()
            }
        }
        binding.continueButton.apply {
            setButtonType(buttonType = ButtonType.SECONDARY)
            // The listener uses the url value read once when setupViews runs.
            setOnClickListener {
                openUrl(url = url)
            }
        }
    }

    override fun setupListeners() {}

    private companion object {
        private const val NO_VALUE = 0
    }

}

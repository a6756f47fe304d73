/*
 * Shows one task screen, either a KYC branch step or a first deposit step, chosen by the mode
 * extra in the launching intent. The root binding is built by hand from act_tasklist. setupViews
 * then inflates the mode's own layout into the frame container, styles the toolbar, image and next
 * button, and dispatches the mode's starting event to the view model. setupListeners passes the
 * view model's task state to a TaskStateObserver built with this activity. The two child bindings
 * read the frame container's first child, so they only work after setupViews has inflated it, and
 * each one matches only its own mode's layout.
 */
package com.brivevex.byon.ui.dashboard.home.tasklist

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneSecondarySideMenuView
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R

import actions.OnClickActionListener
import listeners.BackButtonListener
import toolbar.ToolbarStyle
import databinding.ActivityTasklistBinding
import databinding.FirstDepositBinding
import databinding.KycDocumentsBinding
import utils.WindowUtils
import extras.IntentExtras
import journey.JourneyType

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.HashMap

class TaskListActivity : BaseActivity() {

    /**
     * Read once on first use; when the ".mode" lookup yields null the screen falls back to
     * FIRST_DEPOSIT, so a mode is always set.
     */
    private val mode by lazy {
        IntentExtras.getSerializableCompat(
            intent,
            ".mode",
            Mode::class.java
        ) ?: Mode.FIRST_DEPOSIT
    }

    /**
     * An absent extra becomes the empty string, and that empty value is still sent in the
     * Reference event for FIRST_DEPOSIT.
     */
    private val referenceNumber by lazy { intent.getStringExtra(".reference_number") ?: "" }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on the main thread,
     * as the lifecycle callbacks here do. Views are looked up in a fixed order, and missingId is
     * set before each lookup so the exception below names the first absent view.
     */
    private val binding: ActivityTasklistBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.act_tasklist, null, false)
        var missingId = R.id.button_next
        val buttonNext = ViewBindings.findChildViewById<Button>(view, R.id.button_next)
        if (buttonNext != null) {
            missingId = R.id.cl_action
            // cl_action, guideForm, guideImage, later_btn and toolbar_constraint are only checked
            // for presence; the binding keeps just the root and the five views passed at the end.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_action) != null) {
                missingId = R.id.frame_container
                val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_container)
                if (frameContainer != null) {
                    missingId = R.id.guideForm
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideForm) != null) {
                        missingId = R.id.guideImage
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideImage) != null) {
                            missingId = R.id.img_task
                            val imgTask = ViewBindings.findChildViewById<ImageView>(view, R.id.img_task)
                            if (imgTask != null) {
                                missingId = R.id.later_btn
                                if (ViewBindings.findChildViewById<Button>(view, R.id.later_btn) != null) {
                                    missingId = R.id.snackbar_coordinator
                                    val snackbarCoordinator =
                                        ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbar_coordinator)
                                    if (snackbarCoordinator != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            missingId = R.id.toolbar_constraint
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                    view,
                                                    R.id.toolbar_constraint
                                                ) != null
                                            ) {
                                                // The root is cast to ConstraintLayout, so a
                                                // different root type in act_tasklist fails here
                                                // with a ClassCastException instead of the
                                                // NullPointerException below.
                                                return@lazy ActivityTasklistBinding(
                                                    view as ConstraintLayout,
                                                    buttonNext,
                                                    frameContainer,
                                                    imgTask,
                                                    snackbarCoordinator,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup found nothing. For example, if later_btn is absent, missingId
        // was set to R.id.later_btn just before that lookup, so the message ends with that id's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Views of the KYC branch layout inflated into the frame container
    private val kycBranchBinding: KycDocumentsBinding by lazy {
        // Index 0 is the layout that setupViews inflated for KYC_BRANCH; reading this before that
        // inflation, or in FIRST_DEPOSIT mode, does not find these views and fails.
        val childAt = binding.frameContainer.getChildAt(0)
        var missingId = R.id.card_subtitle
        // The two cards and the two KYC text views are verified but not kept; the binding holds
        // the root, both document rows, both divider lines and the operational time field.
        if (ViewBindings.findChildViewById<CardView>(childAt, R.id.card_subtitle) != null) {
            missingId = R.id.card_title
            if (ViewBindings.findChildViewById<CardView>(childAt, R.id.card_title) != null) {
                missingId = R.id.ektp_doc
                val ektpDoc = ViewBindings.findChildViewById<OneSecondarySideMenuView>(childAt, R.id.ektp_doc)
                if (ektpDoc != null) {
                    missingId = R.id.line_ktp
                    val lineKtp = ViewBindings.findChildViewById<View>(childAt, R.id.line_ktp)
                    if (lineKtp != null) {
                        missingId = R.id.line_npwp
                        val lineNpwp = ViewBindings.findChildViewById<View>(childAt, R.id.line_npwp)
                        if (lineNpwp != null) {
                            missingId = R.id.npwp_doc
                            val npwpDoc =
                                ViewBindings.findChildViewById<OneSecondarySideMenuView>(childAt, R.id.npwp_doc)
                            if (npwpDoc != null) {
                                missingId = R.id.operational_time
                                val operationalTime =
                                    ViewBindings.findChildViewById<OneTextField>(childAt, R.id.operational_time)
                                if (operationalTime != null) {
                                    missingId = R.id.task_kyc_subtitle
                                    if (ViewBindings.findChildViewById<TextView>(childAt, R.id.task_kyc_subtitle) != null) {
                                        missingId = R.id.task_kyc_title
                                        if (ViewBindings.findChildViewById<TextView>(childAt, R.id.task_kyc_title) != null) {
                                            // Cast to ConstraintLayout, so the KYC layout's root
                                            // must be of that type or this throws a
                                            // ClassCastException.
                                            return@lazy KycDocumentsBinding(
                                                childAt as ConstraintLayout,
                                                ektpDoc,
                                                lineKtp,
                                                lineNpwp,
                                                npwpDoc,
                                                operationalTime
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same naming rule as the root binding: the message carries the resource name of the last
        // id attempted.
        throw NullPointerException("Missing required view with ID: " + childAt.resources.getResourceName(missingId))
    }

    // Views of the first deposit layout inflated into the frame container
    private val firstDepositBinding: FirstDepositBinding by lazy {
        // Expects the first deposit layout at index 0, so this is only valid in FIRST_DEPOSIT mode
        // after setupViews has run.
        val childAt = binding.frameContainer.getChildAt(0)
        var missingId = R.id.card_subtitle
        if (ViewBindings.findChildViewById<CardView>(childAt, R.id.card_subtitle) != null) {
            missingId = R.id.card_title
            if (ViewBindings.findChildViewById<CardView>(childAt, R.id.card_title) != null) {
                missingId = R.id.task_acct_name
                val taskAcctName =
                    ViewBindings.findChildViewById<OneSecondarySideMenuView>(childAt, R.id.task_acct_name)
                if (taskAcctName != null) {
                    missingId = R.id.task_acct_no
                    val taskAcctNo =
                        ViewBindings.findChildViewById<OneSecondarySideMenuView>(childAt, R.id.task_acct_no)
                    if (taskAcctNo != null) {
                        missingId = R.id.task_bank_code
                        val taskBankCode =
                            ViewBindings.findChildViewById<OneSecondarySideMenuView>(childAt, R.id.task_bank_code)
                        if (taskBankCode != null) {
                            missingId = R.id.task_first_deposit_subtitle
                            val taskFirstDepositSubtitle =
                                ViewBindings.findChildViewById<TextView>(childAt, R.id.task_first_deposit_subtitle)
                            if (taskFirstDepositSubtitle != null) {
                                missingId = R.id.task_first_deposit_title
                                if (ViewBindings.findChildViewById<TextView>(childAt, R.id.task_first_deposit_title) != null) {
                                    missingId = R.id.text_task_detail
                                    if (ViewBindings.findChildViewById<TextView>(childAt, R.id.text_task_detail) != null) {
                                        // Only the account name, account number, bank code and
                                        // subtitle are kept along with the root; the cards, the
                                        // title and the detail text are just checked.
                                        return@lazy FirstDepositBinding(
                                            childAt as ConstraintLayout,
                                            taskAcctName,
                                            taskAcctNo,
                                            taskBankCode,
                                            taskFirstDepositSubtitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks above found nothing; the message names the id that
        // was missing.
        throw NullPointerException("Missing required view with ID: " + childAt.resources.getResourceName(missingId))
    }

    /**
     * Resolved through Koin on first access and scoped to this activity like other AndroidX view
     * models.
     */
    private val viewModel: EWalletViewModel by viewModel()

    /**
     * KYC_BRANCH keeps the default null key, while FIRST_DEPOSIT returns
     * eventKey.visitFirstDeposit from the given manager.
     */
    override fun getProviderKey(): ProviderKey? = mode.getAnalyticKey(analyticManager)

    override fun getCustomContentView(): View {
        // The first read of binding triggers inflation and all the view checks, so a layout that
        // lacks a required view fails here.
        return binding.root
    }

    /**
     * Returns 0 rather than a layout resource; the inflated view is supplied through
     * getCustomContentView instead.
     */
    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        WindowUtils.applyEdgeToEdge(window, true)
        // Copies the lazy mode into a local once, so the when blocks below all branch on the same
        // value; each one is exhaustive over both modes.
        val mode = mode
        when (mode) {
            Mode.KYC_BRANCH -> {
                // attachToRoot is true, so the mode's layout is added to the frame container,
                // where the matching child binding later looks for it at index 0.
                layoutInflater.inflate(
                    R.layout.tasklist_kyc_branch,
                    binding.frameContainer,
                    true
                )
            }
            Mode.FIRST_DEPOSIT -> {
                layoutInflater.inflate(
                    R.layout.tasklist_first_deposit,
                    binding.frameContainer,
                    true
                )
            }
        }
        with(binding) {
            toolbar.toolbarStyle = ToolbarStyle.FULL_SCREEN
            toolbar.setBackButtonListener(BackButtonListener(this@TaskListActivity))
            // The header image background follows the mode: bg_kyc_branch for KYC_BRANCH,
            // bg_first_deposit for FIRST_DEPOSIT.
            imgTask.background = when (mode) {
                Mode.KYC_BRANCH -> AppCompatResources.getDrawable(this@TaskListActivity, R.drawable.bg_kyc_branch)
                Mode.FIRST_DEPOSIT -> AppCompatResources.getDrawable(this@TaskListActivity, R.drawable.bg_first_deposit)
            }
            // The KYC branch gets its own button label, while the first deposit step reuses the
            // generic continue text.
            buttonNext.text = when (mode) {
                Mode.KYC_BRANCH -> getString(R.string.tasklist_kyc_branch_button)
                Mode.FIRST_DEPOSIT -> getString(R.string.continue_text)
            }
            buttonNext.setOnClickListener(OnClickActionListener(2, this@TaskListActivity))
        }
        // KYC_BRANCH needs no input and sends Initial, while FIRST_DEPOSIT passes referenceNumber,
        // which may be empty.
        when (mode) {
            Mode.KYC_BRANCH -> {
                viewModel.dispatch(EWalletViewModel.Event.Initial)
            }
            Mode.FIRST_DEPOSIT -> {
                viewModel.dispatch(EWalletViewModel.Event.Reference(referenceNumber))
            }
        }
    }

    override fun setupListeners() {
        // Registered with this activity as lifecycle owner; each emitted task state goes to a
        // TaskStateObserver that holds a reference back to the activity.
        viewModel.taskState.observe(
            this,
            Observer(TaskStateObserver(this))
        )
    }

    /**
     * Every analytics hook defaults to null. KYC_BRANCH overrides none of them, so all its keys
     * are null, while FIRST_DEPOSIT overrides three with keys read from manager.eventKey.
     */
    enum class Mode {
        KYC_BRANCH,
        /**
         * The start button, item selected and secondary button keys, the params and the journey
         * stay null even for this mode.
         */
        FIRST_DEPOSIT {
            override fun getEnterTaskAnalyticKey(manager: AnalyticManager): ProviderKey =
                manager.eventKey.hitTaskListFirstDepositItemWidget

            override fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey =
                manager.eventKey.hitFirstDepositNext

            override fun getAnalyticKey(manager: AnalyticManager): ProviderKey =
                manager.eventKey.visitFirstDeposit
        };

        open fun getAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getStartButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getEnterTaskAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getItemSelectedAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getSecondaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null
        open fun getAnalyticParam(manager: AnalyticManager): HashMap<String, String>? = null
        open fun getFeatureJourney(): JourneyType? = null
    }

    /**
     * type holds the same text as the constant's name; for example, NPWP.type is "NPWP".
     */
    enum class Document(val type: String) {
        KTP("KTP"),
        NPWP("NPWP")
    }
}

/*
 * Hosts the PIN screens of a software token flow in one activity. The launching intent picks a
 * starting mode, and each step is added as a PinTransactionModes fragment. Fragments report back
 * through onPinModeAction, which advances Create to ConfirmCreate to a terms fragment, and Change
 * to ConfirmChange to VerifyChange. They also report through onPinSubmitted, which hands
 * verification input to the static launchers on PinDialogLauncher. A PIN arriving under request
 * code 99 is returned to the caller as this activity's result.
 */
package com.brivevex.softwaretoken.ui

import android.content.Intent
import android.widget.ImageView
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionModes.PinModeType
import extensions.getParcelable
import extensions.getSerializable
import extensions.orFalse
import journey.JourneyDetails
import journey.JourneyType
import pindialog.PinDialogLauncher
import tnc.PinTransactionTncFragment

class PinTransactionActivity: BaseToolbarActivity(), TimeDepositInputFragment {

    /**
     * Falls back to Verification when the ".mode" extra is missing, so a launch without a mode
     * opens the verification screen.
     */
    val pinMode: PinModeType by lazy {
        intent.getSerializable(".mode", PinModeType::class.java)
            ?: PinModeType.Verification
    }

    /**
     * Passed as backToAfter only to the two verification screens through openPinScreen; the Create
     * and Change screens never receive it.
     */
    val loadingNeedToDismiss: Boolean by lazy {
        intent.getBooleanExtra(".isLoadingNeedToDismiss", false)
    }

    val journey: JourneyType? by lazy {
        intent.getSerializable(".journey", JourneyType::class.java)
    }

    val specifyJourney: JourneyDetails? by lazy {
        intent?.getParcelable(".specifyJourney", JourneyDetails::class.java)
    }

    /**
     * orFalse turns the null from a missing intent into false; only the Create screen receives
     * this flag.
     */
    val closeButton: Boolean by lazy {
        (intent?.getBooleanExtra(".close-button", false)).orFalse()
    }

    override fun setupViews() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        // Confirm and Verify modes fall into the else branch, so launching with one of them
        // directly adds no fragment.
        when(pinMode) {
            PinModeType.Verification -> {
                openPinScreen(PinModeType.Verification)
            }
            PinModeType.VerificationInternetBanking -> {
                openPinScreen(PinModeType.VerificationInternetBanking)
            }
            PinModeType.Create -> {
                addFragmentWithRandomTag(
                    PinTransactionModes.newInstance(PinModeType.Create, closeButton = closeButton)
                )
            }
            PinModeType.Change -> {
                addFragmentWithRandomTag(
                    PinTransactionModes.newInstance(PinModeType.Change)
                )
            }
            else -> Unit
        }
    }

    fun openPinScreen(pinMode: PinModeType) {
        addFragmentWithRandomTag(
            PinTransactionModes.newInstance(
                pinMode = pinMode,
                backToAfter = loadingNeedToDismiss,
                journey = journey,
                specifyJourney = specifyJourney
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with RESULT_OK is forwarded. The "pin_key" value is copied into a
        // new result intent, and it stays null if the extra was absent. Any other result leaves
        // the activity open.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            val pin = data?.getStringExtra("pin_key")
            setResult(
                RESULT_OK,
                Intent().putExtra("pin_key", pin)
            )
            finish()
        }
    }


    override fun onBackPressed() {
        // RESULT_CANCELED is set only when backEnabled is true and the back stack holds one entry
        // or none, so a back press from a deeper step sets no result here.
        if (backEnabled && supportFragmentManager.backStackEntryCount <= 1) {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    /**
     * Verification passes only the otp to controller, while internet banking also passes the pin
     * to internetBankingLauncher. Both launchers are nullable, so nothing happens when they are
     * unset, and other modes are ignored.
     */
    override fun onPinSubmitted(pinMode: PinModeType, otp: String, pin: String) {
        when(pinMode) {
            PinModeType.Verification -> {
                PinDialogLauncher.controller?.onCancelled(this, otp)
            }
            PinModeType.VerificationInternetBanking -> {
                PinDialogLauncher.internetBankingLauncher?.onCancelled(this, otp, pin)
            }
            else -> Unit
        }
    }

    override fun onPinModeAction(pinMode: PinModeType) {
        when(pinMode) {
            // Both verification modes and VerifyChange share the same controller's showForgot.
            PinModeType.Verification,
                PinModeType.VerificationInternetBanking -> {
                PinDialogLauncher.controller?.showForgot(this)
            }
            PinModeType.Create -> {
                addFragmentWithRandomTag(
                    PinTransactionModes.newInstance(PinModeType.ConfirmCreate)
                )
            }
            PinModeType.Change -> {
                addFragmentWithRandomTag(
                    PinTransactionModes.newInstance(PinModeType.ConfirmChange)
                )
            }
            // Replaces instead of adding, and the fixed fallback tag is used because a newly
            // constructed fragment has no tag until it is attached.
            PinModeType.ConfirmCreate -> {
                val tncFrag = PinTransactionTncFragment()
                replaceFragment(
                    tncFrag,
                    tncFrag.tag ?: "pinTransactionTNCFragment pin transaction"
                )
            }
            PinModeType.ConfirmChange -> {
                addFragmentWithRandomTag(
                    PinTransactionModes.newInstance(PinModeType.VerifyChange)
                )
            }
            PinModeType.VerifyChange -> {
                PinDialogLauncher.controller?.showForgot(this)
            }
            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}

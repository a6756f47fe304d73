/*
 * Shows a contact screen for a relationship manager, built from two string extras on the launching
 * intent: a full name, shown in full and as initials, and a phone number. When the number is
 * present, it becomes a tappable menu card that places a call. setupViews wires the toolbar, the
 * card and a tips banner. onRequestPermissionsResult handles the outcome of the call-phone
 * permission request and, on grant, calls the same lazily read number. Both extras fall back to
 * empty strings, so a missing phone number hides the card instead of failing.
 */
package com.brivevex.byon.ui.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import toolbar.ToolbarStyle
import databinding.ActivityRelationshipManagerBinding
import utils.DrawableUtils
import rg.getInitialName
import androidx.core.content.ContextCompat

class RelationshipManagerActivity : BaseToolbarActivity() {

    /**
     * Inflated once on first access with no locking; getCustomContentView hands its root to the
     * base activity.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRelationshipManagerBinding.inflate(
            layoutInflater,
        )
    }

    /**
     * A missing extra becomes "", so getInitialName and the text view always receive a non-null
     * string.
     */
    private val fullName by lazy {
        val fullName = intent.getStringExtra(FULL_NAME_KEY)

        fullName ?: ""
    }

    val phoneNumber by lazy {
        val phoneNumber = intent.getStringExtra(PHONE_NUMBER_KEY)

        phoneNumber ?: ""
    }

    override fun getCustomContentView(): View = binding.root

    fun isAllowDynamicWidth(): Boolean {
        return true
    }

    fun setToolbarTitle(): Int {
        return DEFAULT_CODE
    }

    override fun setupViews() {
        binding.oneToolbar.title =
            getString(
                com.brivevex.onemobileapp.R.string.premier_banking_manager,
            )
        binding.oneToolbar.toolbarStyle = ToolbarStyle.WHITE_TOOLBAR
        binding.oneToolbar.setBackButtonListener {
            onBackPressed()
        }

        binding.profileTextView.text = fullName.getInitialName()
        binding.fullNameTextView.text = fullName

        // isBlank covers both a missing extra and a whitespace-only value; for example " " hides
        // the card just as "" does.
        if (phoneNumber.isBlank()) {
            binding.oneSideMenuCardView.visibility = View.GONE
        } else {
            binding.oneSideMenuCardView.setTitleMenu(phoneNumber)
            binding.oneSideMenuCardView.setOnClickListener {
                DrawableUtils.callPhoneNumber(this, phoneNumber)
            }
        }

        // getDrawable can return null, and in that case the tips view keeps whatever icon it
        // already had.
        val drawable = ContextCompat.getDrawable(this, com.brivevex.onemobileapp.R.drawable.ic_exclamation)
        if (drawable != null) {
            binding.tipsView.setIconDrawable(drawable)
        }

        binding.tipsView.setTipsText(
            SpannableStringBuilder(
                getString(
                    com.brivevex.onemobileapp.R.string.as_an_alternative_to_your_premier_banking_manager,
                ),
            ),
        )
    }

    @SuppressLint("ResourceType", "MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // 911 is the request code used for the call-phone permission
            911 -> {
                // An empty grantResults array gives null here, which falls to the empty else
                // branch, so no call is placed.
                val firstResult = grantResults.firstOrNull()
                when (firstResult) {
                    PackageManager.PERMISSION_GRANTED -> {
                        DrawableUtils.callPhoneNumber(
                            this@RelationshipManagerActivity, phoneNumber,
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                // Every request code other than 911 ends up here. If a rationale should be shown,
                // the permission is requested again with 911, so its result comes back to the
                // branch above. Otherwise the user is sent to this app's details page in system
                // settings to grant it by hand.
                val shouldCheck =
                    shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)
                if (shouldCheck) {
                    val requestPermissions = mutableListOf(Manifest.permission.CALL_PHONE)
                    requestPermissions(requestPermissions.toTypedArray(), 911)
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme URI built from this app's package name tells the
                    // settings screen which app's details to open.
                    val uri = Uri.fromParts("package", this.packageName ?: "", null)

                    intent.data = uri

                    this.startActivity(intent)
                }
            }
        }
    }

    override fun setupListeners() {}

    companion object {
        /**
         * These are the intent extra keys read by the lazy fullName and phoneNumber properties.
         */
        private const val FULL_NAME_KEY = ".fullNameKey"
        private const val PHONE_NUMBER_KEY = ".phoneNumberKey"
        private const val DEFAULT_CODE = 0
    }
}

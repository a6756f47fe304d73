/*
 * Shows three social-media buttons and lets callers attach a no-argument callback to each. The
 * constructor inflates the layout and looks the buttons up in a fixed order. id always holds the
 * last id tried, so if a lookup fails the binding stays uninitialised and the thrown
 * NullPointerException names the first missing button. Each setter wraps its callback in a click
 * listener on one button.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneSocialMediaBinding

class OneSocialMediaView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Assigned only in init, and only when all three buttons are found; isInitialized is what the
     * constructor checks to detect a failed lookup.
     */
    private lateinit var binding: OneSocialMediaBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        inflate(context, R.layout.one_social_media, this)
        var id = R.id.facebook_button
        val facebookButton = ViewBindings.findChildViewById<Button>(this, id)
        if (facebookButton != null) {
            id = R.id.ig_button
            val igButton = ViewBindings.findChildViewById<Button>(this, id)
            if (igButton != null) {
                id = R.id.twitter_button
                val twitterButton = ViewBindings.findChildViewById<Button>(this, id)
                if (twitterButton != null) {
                    binding = OneSocialMediaBinding(this, facebookButton, igButton, twitterButton)
                }
            }
        }
        if (!::binding.isInitialized) {
            throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
        }
    }

    /**
     * Calling this again replaces the earlier listener on the button, since a view holds a single
     * click listener.
     */
    fun setFacebookClickListener(onClick: Function0<Unit>) {
        binding.run {
            facebookButton.setOnClickListener {
                onClick.invoke()
            }
        }
    }

    fun setInstagramClickListener(onClick: Function0<Unit>) {
        binding.run {
            igButton.setOnClickListener {
                onClick.invoke()
            }
        }
    }

    fun setTwitterClickListener(onClick: Function0<Unit>) {
        binding.run {
            twitterButton.setOnClickListener {
                onClick.invoke()
            }
        }
    }
}

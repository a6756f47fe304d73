/*
 * Maps each image constant to a drawable resource through its own getImageResource override;
 * UNSPECIFIED yields a broken-image drawable.
 */
package com.brivevex.byon.common_ui.models.enums

import com.brivevex.onemobileapp.R

enum class ImageResource {

    UNSPECIFIED {
        override fun getImageResource(): Int = R.drawable.ic_broken_image
    },

    ICON_TAB_APPLY {
        override fun getImageResource(): Int = R.drawable.ic_apply_circle
    },

    ICON_TAB_PRODUCT {
        override fun getImageResource(): Int = R.drawable.ic_apply_rectangle
    };


    abstract fun getImageResource(): Int
}

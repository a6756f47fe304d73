/*
 * Sets up the toolbar on multi-item transfer and payment screens. Each constant's setToolbar
 * builds a title from the zero-based index and sets the badge count to that same index. It also
 * wires the right image so that a tap hides the keyboard and opens a bottom sheet of the given
 * Parcelable items. The companion writes the title as an English ordinal or as a plain number,
 * depending on the app language. It also creates the sheet with the list, a false clickable flag
 * and the category as arguments.
 */
package com.brivevex.byon.common_ui.models

import ah.TextFormatter
import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.onemobileapp.R
import language.Language
import utils.DrawableUtils
import locale.LocaleHelper
import bundle.BundleBuilder
import keyboard.hideKeyboard

enum class TransactionToolbarCategory {

    TRANSFER {
        override fun setToolbar(context: Context, activity: FragmentActivity, toolbar: OneToolbar, view: View, listData: List<Parcelable>, index: Int) {
            toolbar.title = getToolbarTitle(context, index, this)
            // The badge shows the raw index while the title counts from one, so index 2 gives a
            // badge of 2 and a title with "3rd" or "3".
            toolbar.setBadgeCount(index)
            toolbar.setRightImage(R.drawable.ic_transaction_list, null) {
                context.hideKeyboard(view)
                showTransactionDialog(activity, listData, this)
            }
        }
    },

    PAYMENT {
        override fun setToolbar(context: Context, activity: FragmentActivity, toolbar: OneToolbar, view: View, listData: List<Parcelable>, index: Int) {
            toolbar.title = getToolbarTitle(context, index, this)
            toolbar.setBadgeCount(index)
            toolbar.setRightImage(R.drawable.ic_transaction_list, null) {
                context.hideKeyboard(view)
                showTransactionDialog(activity, listData, this)
            }
        }
    };


    companion object {

        /**
         * The English string is always built first; takeIf then drops it when the language code is
         * not Language.EN, and the other helper formats the bare number instead.
         */
        private fun getToolbarTitle(context: Context, index: Int, category: TransactionToolbarCategory): String {
            // Index 0 becomes total 1, so the first item reads as "1st".
            val total = index + 1

            // English ordinal text only when the app language is English
            return getTotalTransactionEN(context, total, category).takeIf { LocaleHelper.getLanguageCode(context) == Language.EN.code }
                    ?: getTotalTransactionID(context, total, category)
        }

        private fun getTotalTransactionEN(context: Context, total: Int, category: TransactionToolbarCategory): String {
            // Standard English ordinal suffix: "st", "nd" and "rd" by last digit, "th" otherwise and for 11 to 13.
            val orderSuffix = when {
                // This check comes first so that 11, 12, 13, 111 and so on get "th" rather than
                // "st", "nd" or "rd". For example, 12 gives "12th" while 22 gives "22nd".
                total % 100 in 11..13 -> "th"
                total % 10 == 1 -> "st"
                total % 10 == 2 -> "nd"
                total % 10 == 3 -> "rd"
                else -> "th"
            }

            return when (category) {
                TRANSFER -> context.getString(R.string.multiple_transfer, "$total$orderSuffix")
                PAYMENT -> context.getString(R.string.multiple_transaction, "$total$orderSuffix")
            }
        }

        private fun getTotalTransactionID(context: Context, total: Int, category: TransactionToolbarCategory): String {
            return when (category) {
                TRANSFER -> context.getString(R.string.multiple_transfer, total.toString())
                PAYMENT -> context.getString(R.string.multiple_transaction, total.toString())
            }
        }

        private fun showTransactionDialog(activity: FragmentActivity, list: List<Parcelable>, category: TransactionToolbarCategory) {
            val fragmentManager = activity.supportFragmentManager

            val bottomSheet = TextFormatter().apply {
                arguments = BundleBuilder.bundleOf(
                        ".selectedData" to list,
                        ".isClickable" to false,
                        ".transactionCategory" to category
                )
            }

            // The class name of TextFormatter serves as the fragment tag when the sheet is shown.
            bottomSheet.show(fragmentManager, TextFormatter::class.java.name)
        }
    }

    abstract fun setToolbar(context: Context, activity: FragmentActivity, toolbar: OneToolbar, view: View, listData: List<Parcelable>, index: Int)
}

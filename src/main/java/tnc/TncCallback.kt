package tnc

import androidx.fragment.app.FragmentActivity

/** Told when the user agrees to a product's terms and conditions. */
interface TncCallback {
    fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String)
}

/*
 * Captures a handwritten signature on a SignaturePad, saves it as a transparent bitmap file and
 * passes the file's path to SignatureSuccessActivity. setupViews wires the buttons and the pad
 * listener, and it puts off sizing the overlay hole until the first global layout, when the pad's
 * on-screen bounds are known. The pad's signing callbacks and the clear button keep the next
 * button and the hint text in step with whether anything is drawn.
 */
package co.renlevex.oneboarding.ui.signature

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.saveBitmapToFile
import co.renlevex.oneboarding.widget.OverlayWithHoleRectangle
import com.github.gcacace.signaturepad.views.SignaturePad
import org.jetbrains.anko.startActivity

class SignatureActivity : BaseActivity() {

    override val urlPage: String get() = ""

    /**
     * Get layout constant.
     */
    override val layoutRes: Int get() = R.layout.signature_activity

    /**
     * Do anything in here. Eg connecting the UI etc
     */
    override fun setupViews() {
        // The listener removes itself on its first call, so the hole is measured only once, after
        // the container has been laid out and the pad has a real size.
        findViewById<ConstraintLayout>(R.id.container).viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                findViewById<ConstraintLayout>(R.id.container).viewTreeObserver.removeOnGlobalLayoutListener(this)
                setupHoleOverlay()
            }

        })
        findViewById<Button>(R.id.next_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val fileName = Constant.SIGNATURE_FILE_NAME
                // The file name is fixed, so every save uses the same name; the returned path goes
                // to the next screen through withData.
                val filePath = this@SignatureActivity.saveBitmapToFile(fileName, findViewById<SignaturePad>(R.id.sign_view).transparentSignatureBitmap)
                startActivity<SignatureSuccessActivity>(SignatureSuccessActivity.withData(filePath))
            }
        })
        findViewById<Button>(R.id.clear_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Restores the hint that onStartSigning and onSigned blank out.
                findViewById<TextView>(R.id.sign_pad_desc)?.text = getString(R.string.ob_sign_here)
                findViewById<SignaturePad>(R.id.sign_view)?.clear()
            }
        })
        findViewById<Button>(R.id.back_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        setupSignaturePad()
    }

    /**
     * Subscribe State
     */
    override fun subscribeState() {
        // UI elements not tied to state
    }

    private fun setupHoleOverlay() {
        val rect = Rect()
        findViewById<SignaturePad>(R.id.sign_view)?.getLocalVisibleRect(rect)
        findViewById<SignaturePad>(R.id.sign_view)?.getGlobalVisibleRect(rect)

        // Extend the hole over the pad's vertical margins
        rect.bottom += (findViewById<SignaturePad>(R.id.sign_view).layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        // The rect holds the pad's window-global bounds from getGlobalVisibleRect, widened by its
        // margins: a pad from 400 to 700 with 16px top and bottom margins gives a hole from 384 to
        // 716.
        rect.top -= (findViewById<SignaturePad>(R.id.sign_view).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        findViewById<OverlayWithHoleRectangle>(R.id.hole_img)?.setRectangle(rect)

    }

    private fun setupSignaturePad() {
        // Next is enabled when a stroke starts or finishes and disabled on clear, so it is usable
        // only while the pad has strokes.
        findViewById<SignaturePad>(R.id.sign_view)?.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                findViewById<TextView>(R.id.sign_pad_desc)?.text = ""
                findViewById<Button>(R.id.next_btn)?.isEnabled = true
            }

            override fun onClear() {
                findViewById<TextView>(R.id.sign_pad_desc)?.text = getString(R.string.ob_sign_here)
                findViewById<Button>(R.id.next_btn)?.isEnabled = false
            }

            override fun onSigned() {
                findViewById<TextView>(R.id.sign_pad_desc)?.text = ""
                findViewById<Button>(R.id.next_btn)?.isEnabled = true
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and the pad is wiped whatever the resultCode, so coming
        // back with that code starts over on an empty pad.
        when (requestCode) {
            1 -> {
                findViewById<SignaturePad>(R.id.sign_view)?.clear()
            }
        }
    }
}

/*
 * Builds form screens in code instead of from a layout. onCreate installs a lazily created
 * FormViewGroup as the content view, then calls setupForm so the subclass can fill it in. Only
 * after that does it call subscribeState, so observers see a populated form.
 */
package co.renlevex.oneboarding.base

import android.os.Bundle
import android.widget.ImageView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.widget.FormViewGroup

abstract class FormActivity : BaseActivity() {
    protected val formView: FormViewGroup by lazy {
        FormViewGroup(this).apply {
            // The form's own back arrow goes through doBack.
            imgBack.setOnClickListener {
                doBack()
            }
        }
    }

    override val layoutRes: Int get() = 0
    override fun setupViews() {}
    abstract fun setupForm(formView: FormViewGroup)

    /**
     * Loading state is shown by the form view rather than by the base activity.
     */
    override fun showLoading(isShow: Boolean) = formView.showLoading(isShow)
    protected fun setNextEnabled(value: Boolean) = formView.btnNext.run { isEnabled = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(formView)
        setupForm(formView)
        subscribeState()
        findViewById<ImageView>(R.id.img_back)?.apply {
            setOnClickListener { onBackPressed() }
        }
    }
}

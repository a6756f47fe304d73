/*
 * An Activity built on BaseActivity that names R.layout.document_chooser_activity as its layout
 * resource.
 */
package co.renlevex.oneboarding.ui.document

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity

class DocumentChooserActivity : BaseActivity(){
    override fun setupViews() {
        TODO("not implemented")
    }

    override fun subscribeState() {
        TODO("not implemented")
    }

    override val layoutRes: Int get() = R.layout.document_chooser_activity

    override val urlPage: String get() {
        TODO("not implemented")
    }
}

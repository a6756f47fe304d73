package listener

import com.brivevex.byon.common_ui.widget.SearchCustomView
import databinding.SearchCustomViewBinding

/** Binds a search field's views, on first use (after its layout is inflated). */
class BindingInitializer(private val view: SearchCustomView) : () -> SearchCustomViewBinding {
    override fun invoke(): SearchCustomViewBinding = SearchCustomViewBinding.bind(view)
}

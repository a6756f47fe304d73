package uikit

import com.brivevex.byon.common_ui.widget.OneRegularBoxInfoView
import databinding.RegularBoxInfoViewBinding

/** Binds an info card's views, on first use (after its layout is inflated). */
class RegularBoxInfoViewInitializer(private val view: OneRegularBoxInfoView) : () -> RegularBoxInfoViewBinding {
    override fun invoke(): RegularBoxInfoViewBinding = RegularBoxInfoViewBinding.bind(view)
}

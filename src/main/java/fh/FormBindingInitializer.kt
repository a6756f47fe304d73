package fh

import com.brivevex.byon.common_ui.widget.chip_form_view.ChipFormView
import databinding.ChipFormViewBinding

/** Binds a chip form's views, on first use (after its layout is inflated). */
class FormBindingInitializer(private val view: ChipFormView) : () -> ChipFormViewBinding {
    override fun invoke(): ChipFormViewBinding = ChipFormViewBinding.bind(view)
}

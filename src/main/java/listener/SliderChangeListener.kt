package listener

import com.brivevex.byon.common_ui.widget.SliderAmountView
import com.google.android.material.slider.Slider

/** A slider moved by the user puts its amount into the slider view's amount field. */
class SliderChangeListener(private val view: SliderAmountView) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) view.onSliderValueChanged(value)
    }
}

package common

import android.view.View
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceActivity
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A click on the linked-device screen, by the number the screen gives it: [NEXT] (4) is its next
 * button, which unlinks the picked devices.
 */
class ClickListener(private val action: Int, private val activity: LinkedDeviceActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == NEXT) {
            activity.getViewModel<LinkedDeviceViewModel>().dispatch(LinkedDeviceViewModel.Event.RemoveSelected)
        }
    }

    companion object {
        const val NEXT = 4
    }
}

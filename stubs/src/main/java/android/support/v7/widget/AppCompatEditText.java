/* Stand-in for the pre-AndroidX support library's AppCompatEditText (not served; material-dialogs 0.9.6.0 uses it): AndroidX's widget under the old name. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

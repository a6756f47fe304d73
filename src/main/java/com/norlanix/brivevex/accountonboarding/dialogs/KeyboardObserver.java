/*
 * Detects the soft keyboard by watching layout changes on the activity's first content child. On
 * each global layout it compares the root view height with the visible window frame and treats a
 * gap of at least the threshold as an open keyboard. The listener is called only when that state
 * flips, and since the initial state is hidden the first call always reports the keyboard
 * appearing.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardObserver {

	public static void observeKeyboard(Activity activity, final KeyboardVisibilityListener listener) {

		final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			private final int minHeight = 100;

			// The threshold in dp is 100, plus 48 on Lollipop and later, giving 148 there.
			private final int thresholdDp = minHeight +
					(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

			private boolean keyboardVisible;

			private Rect visibleFrame = new Rect();

			@Override
			public void onGlobalLayout() {

				// Converted on each layout so it matches current density: at density 3, 148 dp is
				// 444 px.
				int threshold = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, thresholdDp, contentView.getResources().getDisplayMetrics());

				contentView.getWindowVisibleDisplayFrame(visibleFrame);

				boolean visible = false;

				int vpFrameHeight = visibleFrame.bottom - visibleFrame.top;

				int rootViewHeight = contentView.getRootView().getHeight();

				// Example: root 2400 px, visible frame 1500 px, gap 900 which is not below 444, so
				// the keyboard counts as visible.
				if (rootViewHeight - vpFrameHeight < threshold) {
					visible = false;
				} else {
					visible = true;
				}

				if (visible == keyboardVisible) {
					return;
				}

				keyboardVisible = visible;

				listener.onKeyboardVisibilityChanged(visible);

			}
		});
	}

	public interface KeyboardVisibilityListener {
		void onKeyboardVisibilityChanged(boolean visible);
	}
}

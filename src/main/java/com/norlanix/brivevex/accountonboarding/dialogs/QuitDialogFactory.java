/*
 * Builds the bean describing the quit confirmation dialog, with the id "dialog id quit", a cross
 * icon, a title, a description and one button style entry. The button entry carries two labels,
 * return to previous page and coming back later, together with button types TYPE_0 and TYPE_1.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.content.Context;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;

import java.util.ArrayList;

public final class QuitDialogFactory {

	public static UiDialogStyle1Bean buildQuitDialog(Context context) {

		ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
		// Both labels and both button types go into a single UiButtonStyle1Bean, so the list holds
		// one element.
		buttons.add(new UiButtonStyle1Bean(
				context.getString(R.string.ob_dialog_return_to_previous_page),
				context.getString(R.string.ob_dialog_coming_back_later),
				UiObButtonBean.ButtonType.TYPE_0,
				UiObButtonBean.ButtonType.TYPE_1));

		return UiDialogStyle1Bean.newInstance3view(
				"dialog id quit", R.drawable.ic_cross_circle,
				context.getString(R.string.ob_dialog_quit_),
				context.getString(R.string.ob_dialog_quiet_desc),
				buttons);
	}
}

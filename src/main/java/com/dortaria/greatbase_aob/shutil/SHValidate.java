/*
 * Boolean input checks. The phone and email checks can also show an error dialog through SHAlert
 * using string resources.
 */
package com.dortaria.greatbase_aob.shutil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.dortaria.greatbase_aob.R;

public class SHValidate {

	/**
	 * True for any non-empty string whose first character is not '-'. Content is not checked, so
	 * "abc" passes and "" fails. A null input throws.
	 */
	public static boolean isZeroAndGreater(String input) {
		return input.length() != 0 && !input.substring(0, 1).equalsIgnoreCase("-");
	}

	public static boolean isValidPhoneNum(Context context, String phoneNum) {
		return isValidPhoneNum(context, phoneNum, false);
	}

	/**
	 * Accepts only 10 to 13 ASCII digits. For example, "1234567890" passes and "+6212345678" fails
	 * on the '+'.
	 */
	public static boolean isValidPhoneNum(Context context, String phoneNum, boolean isShowDialog) {
		if (TextUtils.isEmpty(phoneNum)
				|| phoneNum.length() < 10
				|| phoneNum.length() > 13
				|| !phoneNum.matches("[0-9]+$")) {
			if (isShowDialog) {
				SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error), context.getString(R.string.err_please_enter_a_valid_phone_number));
			}
			return false;
		}
		return true;
	}

	public static boolean isValidEmail(Context context, String email, boolean isShowDialog) {
		// An empty or null email counts as valid. Only a non-empty string that fails the platform
		// email pattern returns false.
		if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			if (isShowDialog) {
				SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error), context.getString(R.string.ob_err_please_enter_a_valid_email_add));
			}
			return false;
		}
		return true;
	}

}

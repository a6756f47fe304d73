/*
 * Editable user profile with nickname, email and image path, plus a way to tell whether the user
 * changed anything. iniClone takes a snapshot of the current values into defaultBean, and isEdited
 * compares the live fields with that snapshot, so iniClone must be called before isEdited.
 */
package com.norlanix.brivevex.mbanking2.bean;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SettingsUserProfileBean extends BaseBean {

	private static final long serialVersionUID = -3112503898093649222L;

	private String nickName = "";
	private String email = "";
	private String imagePath = "";
	/**
	 * Set from outside to mark changes that the nickname and email check cannot see.
	 */
	private boolean isProfileEdited;

	/**
	 * Snapshot made by iniClone; null until then.
	 */
	private SettingsUserProfileBean defaultBean;

	public SettingsUserProfileBean(String nickName, String email, String imagePath) {
		this.nickName = nickName;
		this.email = email;
		this.imagePath = imagePath;
	}

	/** initializing clone class for comparison */
	public void iniClone() {
		// Calling again moves the baseline to the current values.
		defaultBean = new SettingsUserProfileBean(nickName, email, imagePath);
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImagePath() {
		return SetupWS.noNullCheck(imagePath);
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * If iniClone was never called and both nickname and email are non-empty, compare reads a null
	 * snapshot and throws NullPointerException.
	 */
	public boolean isEdited() {
		return compare(defaultBean);
	}

	public void setProfileEdited(boolean edited) {
		isProfileEdited = edited;
	}

	public boolean isProfileEdited() {
		return isProfileEdited;
	}

	/**
	 * An empty nickname or email always means not edited. Otherwise a change to either text
	 * counts, or else the isProfileEdited flag decides. Example: snapshot "Ann"/"a@x", now
	 * "Anna"/"a@x" gives true. The image path is not compared.
	 */
	private boolean compare(SettingsUserProfileBean from) {
		if (TextUtils.isEmpty(nickName)) {
			return false;
		} else if (TextUtils.isEmpty(email)) {
			return false;
		}

		if (!nickName.equals(from.getNickName())) {
			return true;
		} else if (!email.equals(from.getEmail())) {
			return true;
		} else if (isProfileEdited()) {
			return true;
		}

		return false;
	}

}

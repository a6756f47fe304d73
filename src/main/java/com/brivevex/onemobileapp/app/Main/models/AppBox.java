package com.brivevex.onemobileapp.app.Main.models;

import android.content.Context;

import com.brivevex.onemobileapp.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class that contains all the objects in AppBox
 */
public class AppBox implements Serializable {

	/**
	 * The identifier list of AppBoxes
	 */
	public enum AppBoxCode {

		/**
		 * E - ONE
		 */
		EONE("EONE"),

		/**
		 * Wealth
		 */
		WEALTH("WEALTH"),

		/**
		 * Promo
		 */
		PROMO("PROMO"),

		/**
		 * Poin Seru
		 */
		POIN_SERU("POIN_SERU"),

		/**
		 * Cinema
		 */
		CINEMA("CINEMA"),

		/**
		 * Location
		 */
		LOCATION("LOCATION"),

		/**
		 * Product
		 */
		PRODUCT("PRODUCT"),

		/**
		 * Rate
		 */
		RATE("RATE"),

		/**
		 * FAQ
		 */
		FAQ("FAQ"),

		/**
		 * CNTCUS
		 */
		CNTCUS("CNTCUS"),

		/**
		 * VDC
		 */
		VDC("VDC"),

		/**
		 * Feedback
		 */
		FEEDBACK("FEEDBACK"),

		/**
		 * About
		 */
		ABOUT("ABOUT"),

		/**
		 * Transfer
		 */
		TRANSFER("TRANSFER"),

		/**
		 * E-Wallet Top-Up
		 */
		EWALLET_TOPUP("EWALLET_TOPUP"),

		/**
		 * QR Pay
		 */
		QR_PAY("QR_PAY"),

		/**
		 * Go Cash
		 */
		GOCASH("GOCASH"),

		/**
		 * Software Token
		 */
		SOFTTOKEN("SOFTTOKEN"),

		/**
		 * More
		 */
		MORE("MORE"),

		/**
		 * Invalid or NONE AppBox
		 */
		NONE("NONE");

		/**
		 * Each text equals its constant's name. toString returns it and fromString matches against
		 * it, so keep the two in step.
		 */
		private final String text;

		AppBoxCode(final String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}

		/**
		 * The method to get AppBox Code from String
		 * @param text code in string format
		 * @return the appbox code
		 */
		public static AppBoxCode fromString(String text) {
			// The match is exact and case-sensitive. Unknown or null text yields NONE instead of
			// throwing, as valueOf would.
			AppBoxCode[] allAppbox = AppBoxCode.values();
			for (int i = 0; i < allAppbox.length; i++) {
				if (allAppbox[i].toString().equals(text)) {
					return allAppbox[i];
				}
			}

			return NONE;
		}
	}

	/**
	 * Holds an AppBoxCode text; map it back with AppBoxCode.fromString.
	 */
	public String cdAppBox;
	public String textAppbox;
	/**
	 * A drawable resource id, not an image.
	 */
	public int imageAppbox;

	/**
	 * No checks are made; any code text, label or id is stored as given.
	 */
	public AppBox(String cdAppBox, String textAppbox, int imageAppbox) {
		this.cdAppBox = cdAppBox;
		this.textAppbox = textAppbox;
		this.imageAppbox = imageAppbox;
	}

	/**
	 * The method to get all app boxes
	 * @return all app box list
	 */
	public static ArrayList<AppBox> getAppBox(Context context) {
		// List order is display order. MORE stays last; its entries come from getMoreAppBox.
		// Labels are read from the context's resources on each call, so they follow the current
		// locale.
		ArrayList<AppBox> appbox = new ArrayList<AppBox>();

		appbox.add(new AppBox(AppBoxCode.TRANSFER.toString(), context.getResources().getString(R.string.transfer),R.drawable.menu_prelogin_transfer));
		appbox.add(new AppBox(AppBoxCode.EWALLET_TOPUP.toString(),context.getResources().getString(R.string.one_mobile_landing_e_wallet_topup),R.drawable.menu_prelogin_ewallet));
		appbox.add(new AppBox(AppBoxCode.QR_PAY.toString(), context.getResources().getString(R.string.one_mobile_landing_qr_pay),R.drawable.menu_prelogin_qr));
		appbox.add(new AppBox(AppBoxCode.GOCASH.toString(), context.getResources().getString(R.string.one_mobile_landing_withdrawal),R.drawable.menu_prelogin_withdrawal));
		appbox.add(new AppBox(AppBoxCode.SOFTTOKEN.toString(), context.getResources().getString(R.string.software_token),R.drawable.menu_prelogin_pin));
		appbox.add(new AppBox(AppBoxCode.MORE.toString(),context.getResources().getString(R.string.more), R.drawable.menu_prelogin_more));

		return appbox;
	}

	/**
	 * The method to get all menu app box for item 'More'
	 * @return all menu app box list
	 */
	public static ArrayList<AppBox> getMoreAppBox(Context context){
		// EONE, CINEMA, VDC, FEEDBACK and NONE are in neither this list nor getAppBox, so they
		// never show in these menus.
		ArrayList<AppBox> appbox = new ArrayList<AppBox>();
		appbox.add(new AppBox(AppBoxCode.RATE.toString(), context.getResources().getString(R.string.rates), R.drawable.more_exchange_rate));
		appbox.add(new AppBox(AppBoxCode.POIN_SERU.toString(), context.getResources().getString(R.string.poin_seru), R.drawable.more_poinseru));
		appbox.add(new AppBox(AppBoxCode.WEALTH.toString(), context.getResources().getString(R.string.one_wealth), R.drawable.more_onewealth));
		appbox.add(new AppBox(AppBoxCode.LOCATION.toString(), context.getResources().getString(R.string.atm_and_branch_location), R.drawable.more_atm));
		appbox.add(new AppBox(AppBoxCode.PRODUCT.toString(), context.getResources().getString(R.string.product_information), R.drawable.more_productinfo));
		appbox.add(new AppBox(AppBoxCode.PROMO.toString(), context.getResources().getString(R.string.promo), R.drawable.more_promo));
		appbox.add(new AppBox(AppBoxCode.FAQ.toString(), context.getResources().getString(R.string.faq), R.drawable.more_faq));
		appbox.add(new AppBox(AppBoxCode.ABOUT.toString(), context.getResources().getString(R.string.about), R.drawable.more_about));
		appbox.add(new AppBox(AppBoxCode.CNTCUS.toString(), context.getResources().getString(R.string.contact), R.drawable.more_contact));

		return appbox;
	}

	public String getCdAppBox(){
		return cdAppBox;
	}

	public String getTextAppbox(){
		return textAppbox;
	}

	public int getImageAppbox(){
		return imageAppbox;
	}
}

/*
 * Base for onboarding page controllers. A subclass fills in loadData and buildUi, and the
 * constructor runs them in that order. buildUi registers UiBean rows through addHeader, addContent
 * and addFooter into three row lists, which the page reads back via getPrimaryItems,
 * getSecondaryItems and getTertiaryItems. Controllers are Serializable so a page can pass one to
 * the next screen as an Intent extra. After the page calls setCallback, helpers such as
 * setBeanEnabled, setBeanVisible, setGroupVisible and clearAddressFields change bean state and ask
 * the ViewBuilder to redraw that bean; before then they change state only.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.SearchActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInstallmentCalculator;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBuilder;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.contract.ObPageController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseUiController implements ObPageController, Serializable {

	/**
	 * Tag for beans that are never looked up, such as static subheaders; findBean with this tag
	 * returns the first such bean registered.
	 */
	protected final String noTagValue = "ui tag none";

	/**
	 * Each inner list is one row of beans, and rows keep the order they were added in.
	 */
	private ArrayList<ArrayList<UiBean>> headerRows = new ArrayList<>();
	private ArrayList<ArrayList<UiBean>> contentRows = new ArrayList<>();
	private ArrayList<ArrayList<UiBean>> footerRows = new ArrayList<>();
	/**
	 * Stays null until setCallback runs, so it is always null while the constructor's loadData and
	 * buildUi run; the helpers below check for null and then only update the bean.
	 */
	public ViewBuilder uiListener;

	protected abstract void loadData(Context context);
	protected abstract void buildUi(Context context);
	protected abstract void saveData(Context context);

	/**
	 * Runs the subclass hooks before the subclass constructor body and its field initializers. A
	 * subclass field that loadData sets must not have an initializer of its own, or that
	 * initializer runs afterwards and overwrites the loaded value.
	 */
	public BaseUiController(Context context) {
		loadData(context);
		buildUi(context);
	}

	@Override
	public ArrayList<ArrayList<UiBean>> getPrimaryItems() {
		return headerRows;
	}

	@Override
	public ArrayList<ArrayList<UiBean>> getSecondaryItems() {
		return contentRows;
	}

	@Override
	public ArrayList<ArrayList<UiBean>> getTertiaryItems() {
		return footerRows;
	}

	/**
	 * Default no-op handlers for the ObPageController callbacks; a subclass overrides only the
	 * ones its page needs.
	 */
	@Override
	public void handleIntent(ViewGroup[] pageViewGroups, Context context, Intent intent) {

	}

	@Override
	public void restoreState(ViewGroup[] pageViewGroups, Context context, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(ViewGroup[] pageViewGroups, Context context, int requestCode, int resultCode, Intent intent) {

	}

	@Override
	public void setCallback(ViewBuilder listener) {
		uiListener = listener;
	}

	@Override
	public void dismissDialog(ViewGroup[] pageViewGroups, final Context context, FrameLayout container, UiDialogBaseBean uiDialogBean, String purpose) {

	}

	@Override
	public void bindViewPager(ViewGroup[] pageViewGroups, final Context context, UiBean bean, UiObViewPagerBean uiObViewPagerBean, DialogResultListener uiDialogCallback) {

	}

	@Override
	public void setButtonsEnabled(ViewGroup[] uiContainers, boolean enabled) {

	}

	@Override
	public void onUiClick(ViewGroup[] uiContainers, View view, Context context, UiBean bean, DialogResultListener uiDialogCallback) {

	}

	@Override
	public void onUiChange(ViewGroup[] uiContainers, View view, Context context, UiBean bean, DialogResultListener uiDialogCallback) {

	}

	/*BUILD UI*/
	public void addHeader(UiBean...uiBeans) {
		// Each bean is marked with its container type before the row is stored, so a bean knows
		// whether it sits in the header, content or footer.
		for (UiBean uiBean:uiBeans) {
			uiBean.setUiContainerType(UiBean.UiContainerType.HEADER);
		}

		// The varargs array is copied into a new list; calling with no beans adds an empty row.
		ArrayList<UiBean> uiBeanList = new ArrayList<>();
		Collections.addAll(uiBeanList, uiBeans);
		headerRows.add(uiBeanList);
	}

	public void addContent(UiBean...uiBeans) {
		for (UiBean uiBean:uiBeans) {
			uiBean.setUiContainerType(UiBean.UiContainerType.CONTENT);
		}

		ArrayList<UiBean> uiBeanList = new ArrayList<>();
		Collections.addAll(uiBeanList, uiBeans);
		contentRows.add(uiBeanList);
	}

	public void addFooter(UiBean...uiBeans) {
		for (UiBean uiBean:uiBeans) {
			uiBean.setUiContainerType(UiBean.UiContainerType.FOOTER);
		}

		ArrayList<UiBean> uiBeanList = new ArrayList<>();
		Collections.addAll(uiBeanList, uiBeans);
		footerRows.add(uiBeanList);
	}

	/**
	 * Searches header rows, then content rows, then footer rows, and returns the first bean whose
	 * tag equals the given tag, so with duplicate tags the earliest registered bean wins.
	 */
	public UiBean findBean(String tag) {
		for (ArrayList<UiBean> beans : headerRows) {
			for (UiBean bean : beans) {
				if (bean.getTag().equals(tag)) {
					return bean;
				}
			}
		}

		for (ArrayList<UiBean> beans : contentRows) {
			for (UiBean bean : beans) {
				if (bean.getTag().equals(tag)) {
					return bean;
				}
			}
		}

		for (ArrayList<UiBean> beans : footerRows) {
			for (UiBean bean : beans) {
				if (bean.getTag().equals(tag)) {
					return bean;
				}
			}
		}

		// No match yields a fresh empty UiBean rather than null, so callers can chain getters;
		// changes made to that bean are not seen by the page.
		return new UiBean<>();
	}

	/**
	 * Collects tab pages: call setTitle, then addRow for each row, then commitPage, and repeat for
	 * each page; getPagers returns the pages committed so far.
	 */
	public class PagerBuilder {
		private String title;
		private int tabIndex;
		private ArrayList<UiObViewPagerBean> pagers = new ArrayList<>();
		private ArrayList<ArrayList<UiBean>> currentRows = new ArrayList<>();

		public PagerBuilder(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		public void setTitle(String title) {
			this.title = title;
			// A fresh list for each title keeps earlier committed pages from growing. Committing
			// twice without a new setTitle adds two pages that share one row list.
			currentRows = new ArrayList<>();
		}

		public void addRow(UiBean...uiBeans) {
			ArrayList<UiBean> uiBeanList = new ArrayList<>();
			Collections.addAll(uiBeanList, uiBeans);
			currentRows.add(uiBeanList);
		}

		public void commitPage() {
			pagers.add(new UiObViewPagerBean(title, tabIndex, currentRows));
		}

		public ArrayList<UiObViewPagerBean> getPagers() {
			return pagers;
		}
	}

	/*ACTIONS*/
	protected void fetchInstallmentCalculator(final Context context, String creditLimit, String tenor, String interestRate, final SimpleSoapResult<SInstallmentCalculator> listener) {
		// The loading dialog opened here is closed in the result handler before the listener is
		// told.
		LoadingDialog.showWithMessage(context, context.getString(R.string.loading));
		new SetupWS().accountOnBoardingInstallmentCalculator(creditLimit, tenor, interestRate, new SimpleSoapResult(context) {
			@Override
            public void taskEndResult(SoapShareBaseBean sr) {
				// The result is cast to SInstallmentCalculator, the type this request is expected
				// to return.
				handleInstallmentCalculator((SInstallmentCalculator) sr);
            }

			public void handleInstallmentCalculator(SInstallmentCalculator result) {
				LoadingDialog.dismiss();
				listener.taskEndResult(result);
			}
		});
	}

	public void openTnC(final Context context) {
		LoadingDialog.show(context);

		// The T&C request is keyed by the product key held in the cached user input.
		CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
		new SetupWS().accountOnBoardingTnC( userInputRequestBean.getProductKey(), new SimpleSoapResult(context) {
			@Override
            public void taskEndResult(SoapShareBaseBean sr) {
				handleTnc((STnC) sr);
            }

			public void handleTnc(STnC result) {
				// The T&C is stored in the product cache before TncController is constructed for
				// the next screen.
				OnboardingCache.ProductCache.saveTnc(context, result);
				LoadingDialog.dismiss();
				Intent intent = new Intent(context, ShareUi1Activity.class);
				// The controller travels as a Serializable extra under "ui controller", the same
				// key FinancialInfoUiController uses for its next page.
				intent.putExtra("ui controller", new TncController(context));
				context.startActivity(intent);
			}
		});

	}

	public void startIntent(BaseActivity activity, Intent intent) {
		activity.startActivityAfterRefresh(intent);
	}

	/**
	 * The context must be a BaseActivity; the selection comes back through onActivityResult with
	 * the same requestCode.
	 */
	protected void openSearch(final Context context, String title, ArrayList<MapPojo> pojos, int requestCode) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("key search bean", new SearchBean(title, pojos));
		// Any loading dialog still showing is closed before the search screen opens.
		LoadingDialog.dismiss();
		((BaseActivity) context).startActivityForResult(intent, requestCode);
	}

	/*UI SUPPORT*/
	protected void setGroupVisible(ViewGroup[] uiContainers, String groupTag, boolean visible) {
		// Only content rows are scanned; header and footer beans with the group tag are left
		// unchanged.
		ArrayList<ArrayList<UiBean>> secondaryItems = getSecondaryItems();

		for (int i = 0; i < secondaryItems.size(); i++) {
			for (UiBean bean : secondaryItems.get(i)) {
				// groupTag is the receiver of equals, so a bean with no group-visible tag simply
				// does not match.
				if (groupTag.equals(bean.getGroupVisibleTag())) {
					if (visible) {
						bean.setVisible(View.VISIBLE);
					} else {
						bean.setVisible(View.GONE);
					}

					if (uiListener != null) {
						uiListener.buildViews(uiContainers, bean);
					}
				}
			}
		}
	}

	/**
	 * Enabling also makes the bean clickable; disabling sets the action to NONE so its clicks are
	 * not handled.
	 */
	protected void setBeanEnabled(ViewGroup[] uiContainers, UiBean uiBean, boolean enabled) {
		if (enabled) {
			uiBean.setUiAction(UiBean.Ui1Action.CLICK);
			uiBean.setDisable(false);
		} else {
			uiBean.setUiAction(UiBean.Ui1Action.NONE);
			uiBean.setDisable(true);
		}

		if (uiListener != null) {
			uiListener.buildViews(uiContainers, uiBean);
		}
	}

	protected void setBeanVisible(ViewGroup[] uiContainers, UiBean uiBean, boolean isVisible) {
		if (isVisible) {
			uiBean.setVisible(View.VISIBLE);
		} else {
			uiBean.setVisible(View.GONE);
		}

		if (uiListener != null) {
			uiListener.buildViews(uiContainers, uiBean);
		}
	}

	// Clears every address field that comes after the given one in the search order.
	protected void clearAddressFields(ViewGroup[] uiContainers, AddressWsHelper.ActionSearch actionSearch, boolean isMailingAddress) {
		if (uiListener != null && AddressWsHelper.ActionSearch.values().length > actionSearch.ordinal()) {
			// Example: if actionSearch has ordinal 1 in a four-value enum, the fields tagged by
			// the constants at indices 2 and 3 are cleared; with isMailingAddress set, each tag
			// gets the suffix "_MAIL".
			for (int i = actionSearch.ordinal() + 1; i < AddressWsHelper.ActionSearch.values().length; i++) {
				if (isMailingAddress) {
					// A field is either a text layout or an input layout: the text layout is
					// cleared when present, otherwise the input layout.
					if (findBean(AddressWsHelper.ActionSearch.values()[i].name() + "_MAIL").getUiObTextLayoutBean() != null) {
						findBean(AddressWsHelper.ActionSearch.values()[i].name() + "_MAIL").getUiObTextLayoutBean().setText("");
					} else {
						findBean(AddressWsHelper.ActionSearch.values()[i].name() + "_MAIL").getUiObInputLayoutBean().setText("");
					}

					uiListener.buildViews(uiContainers, findBean(AddressWsHelper.ActionSearch.values()[i].name() + "_MAIL"));
				} else {
					if (findBean(AddressWsHelper.ActionSearch.values()[i].name()).getUiObTextLayoutBean() != null) {
						findBean(AddressWsHelper.ActionSearch.values()[i].name()).getUiObTextLayoutBean().setText("");
					} else {
						findBean(AddressWsHelper.ActionSearch.values()[i].name()).getUiObInputLayoutBean().setText("");
					}

					uiListener.buildViews(uiContainers, findBean(AddressWsHelper.ActionSearch.values()[i].name()));
				}
			}
		}
	}

	/*UTILS*/
	public String getKeyPart(String pair) {
		// Pairs are stored as "key|value"; null or empty input gives an empty string.
		if (TextUtils.isEmpty(pair)) {
			return "";
		}

		// Returns the text before the first '|', so "A|B" gives "A". A string without '|' makes
		// substring throw, since indexOf returns -1.
		return pair.substring(0, pair.indexOf("|"));
	}

	public String getValuePart(String pair) {
		if (TextUtils.isEmpty(pair)) {
			return "";
		}

		// Returns the text after the first '|', so "A|B" gives "B". Without '|', indexOf is -1,
		// the start becomes 0 and the whole string comes back.
		return pair.substring(pair.indexOf("|") + 1, pair.length());
	}

	/**
	 * Builds the "key|value" form that getKeyPart and getValuePart split; a null pojo gives an
	 * empty string.
	 */
	public String toPipeString(MapPojo mapPojo) {
		if (mapPojo == null) {
			return "";
		}

		return mapPojo.getKey() + "|" + mapPojo.getValue();
	}

}

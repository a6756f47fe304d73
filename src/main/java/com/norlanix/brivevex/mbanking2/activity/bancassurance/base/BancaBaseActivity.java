/*
 * Base activity for the bancassurance screens that carries an application-state bean and a list of
 * life-assured documents from screen to screen. On first creation both are read from the launching
 * intent, and after recreation from the saved bundle. Every startActivityForResult call writes
 * them into the outgoing intent, so the next screen inherits the current values. The class also
 * builds address strings from confirmation results and shows and dismisses dialog fragments,
 * including three prebuilt error dialogs. An inner helper calls the KTP update service and routes
 * its outcome either to a continuation that the subclass supplies or to one of those dialogs.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaApplicationCannotProceedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUpdateKTP;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BancaBaseActivity extends BaseTopbarActivity {

	public static final String KEY_DATA_IS_FROM_GET_STARTED_SCREEN = "KEY_DATA_IS_FROM_GET_STARTED_SCREEN";
	public final int REQUEST_CODE_PROMO_CODE = 99;
	public final int minIntroductionIndex = 2;
	/**
	 * Derived as 2 + 2 = 4, so it stays two steps after minIntroductionIndex if that value
	 * changes.
	 */
	public final int bancaPackageIndex = minIntroductionIndex + 2;
	public UIStyle.UITop uiTop;
	/**
	 * Created up front so the field is non-null before setupTopbar runs; setupTopbar may overwrite
	 * it with null and then replaces it again.
	 */
	public IntentResultBeanBanca intentResultBeanBanca = new IntentResultBeanBanca();
	public final static String BANCA_INTENT_RESULT_BEAN = "BANCA_INTENT_RESULT_BEAN";
	public final static String BANCA_LIFE_ASSURED_RESULT_BEAN = "BANCA_LIFE_ASSURED_RESULT_BEAN";
	/**
	 * Unlike the state bean, this gets no fallback, so it is null when neither the intent nor the
	 * bundle holds the extra.
	 */
	public List<SubBeanDocList> subBeanLifeAssuredList = new ArrayList<>();
	private DialogFactory.DialogHost dialogFragmentShow;
	protected ArrayList<AccountTopUiBean> bancaTopUiBean = new ArrayList<>();
	public BaseDialogFragment.ButtonActionListener onShareDialogFragmentCallback;

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable(BANCA_INTENT_RESULT_BEAN, intentResultBeanBanca);
		// The cast needs the list held here to be serializable at runtime; ArrayList is.
		outState.putSerializable(BANCA_LIFE_ASSURED_RESULT_BEAN, (Serializable) subBeanLifeAssuredList);
	}

	@Override
	protected void setupTopbar() {
		super.setupTopbar();

		// A null savedInstanceState means first creation, so the values come from the launching
		// intent rather than from the saved bundle.
		if (savedInstanceState == null) {
			intentResultBeanBanca = (IntentResultBeanBanca) getIntent().getSerializableExtra(BANCA_INTENT_RESULT_BEAN);
			subBeanLifeAssuredList = (List<SubBeanDocList>) getIntent().getSerializableExtra(BANCA_LIFE_ASSURED_RESULT_BEAN);
		} else {
			// when activity has been destroyed
			intentResultBeanBanca = (IntentResultBeanBanca)
					savedInstanceState.getSerializable(BANCA_INTENT_RESULT_BEAN);

			subBeanLifeAssuredList = (List<SubBeanDocList>) savedInstanceState.getSerializable(BANCA_LIFE_ASSURED_RESULT_BEAN);
		}

		// Guarantees a usable bean even when the launching screen passed none.
		if (intentResultBeanBanca == null) {
			intentResultBeanBanca = new IntentResultBeanBanca();
		}
	}

	/**
	 * Refreshes the top view's content only when a list is given, but always measures the view
	 * after the next layout and forwards its size to the top image.
	 */
	public void refreshTopUi(UIStyle.UITop uiTop, final LinearLayout llTopView, ArrayList<AccountTopUiBean> arrayList) {
		if (arrayList != null) {
			uiTop.refresh(llTopView, arrayList);
		}

		llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so the measurement runs once rather than on every later layout
				// pass.
				llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int height = llTopView.getHeight();
				setTopImageHeight(height);

				int width = llTopView.getWidth();
				setTopImageWidth(width);
			}
		});
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The extras must be added before super so the started activity receives them.
		dataPass(intent);
		super.startActivityForResult(intent, requestCode);
	}

	private void dataPass(Intent writeTo) {
		writeTo.putExtra(BANCA_INTENT_RESULT_BEAN, intentResultBeanBanca);
		writeTo.putExtra(BANCA_LIFE_ASSURED_RESULT_BEAN, (Serializable) subBeanLifeAssuredList);
	}

	/**
	 * Joins street, optional RT and RW, kecamatan, city, province and postal code. For example,
	 * address "Jl X", RT "01", RW null, kecamatan "K", city "C", province "P" and postal code
	 * "123" give "Jl X RT01 K, C, P, 123". Only RT and RW are checked for null.
	 */
	public String generateFullAddress(SBancaGeneralInsuranceConfirmation result) {
		String address = result.getAddress() + " ";
		if (result.getRt() != null) {
			address += "RT" + result.getRt() + " ";
		}

		if (result.getRw() != null) {
			address += "RW" + result.getRw() + " ";
		}

		address += result.getKecamatan() + ", ";
		address += result.getCity() + ", ";
		address += result.getProvince() + ", ";
		address += result.getPostalCode();
		return address;
	}

	/**
	 * Same format as generateFullAddress, but built from the property-address fields.
	 */
	public String generateFullPropertyAddress(SBancaGeneralInsuranceConfirmation result) {
		String address = result.getPropertyAddress() + " ";
		if (result.getPropertyRT() != null) {
			address += "RT" + result.getPropertyRT() + " ";
		}

		if (result.getPropertyRW() != null) {
			address += "RW" + result.getPropertyRW() + " ";
		}

		address += result.getPropertyKecamatan() + ", ";
		address += result.getPropertyCity() + ", ";
		address += result.getPropertyProvince() + ", ";
		address += result.getPropertyPostalCode();
		return address;
	}

	/**
	 * Same format for a non-unit-link confirmation result.
	 */
	public String generateFullAddress(SBancaNonUnitLinkConfirmation result) {
		String address = result.getAddress() + " ";
		if (result.getRt() != null) {
			address += "RT" + result.getRt() + " ";
		}

		if (result.getRw() != null) {
			address += "RW" + result.getRw() + " ";
		}

		address += result.getKecamatan() + ", ";
		address += result.getCity() + ", ";
		address += result.getProvince() + ", ";
		address += result.getPostalCode();
		return address;
	}

	/**
	 * Makes the dialogFragment container visible and adds a new dialog fragment into it, tagged
	 * with the alert's tag so it can be looked up later.
	 */
	public void dialogShow(UIDialogBeanBase alert, BaseDialogFragment.ButtonActionListener buttonHandler) {
		dialogFragment.setVisibility(View.VISIBLE);

		BaseDialogFragment detailDialogFragment = BaseDialogFragment.newInstance(alert, buttonHandler);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(dialogFragment.getId(), detailDialogFragment, alert.getTag());
		transaction.commit();
	}

	/**
	 * Removes every fragment held by the manager, not only dialogs, each in its own transaction,
	 * and then hides the container.
	 */
	protected void dialogDismiss() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment dialogFragment : fragments) {
				getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
			}
		}
		dialogFragment.setVisibility(View.GONE);
	}

	public void showCutOfTimeDialog(String statusDescription) {
		// A new host over flDialogContainer each call; the field keeps the latest one so the OK
		// handler hides the dialog it just showed.
		dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
		NormalUiDialogBean dialogAlertInvalidOtp = DialogFactory.buildOkDialogWithCross(this,
																						getString(R.string.mb2_err_title),
																						statusDescription,
																						false);

		dialogFragmentShow.show(dialogAlertInvalidOtp, new BaseDialogFragment.ButtonActionListener() {

			@Override
			public void onActionClickListener(UIDialogBeanBase bean) {
				// Only the OK action is handled: the dialog is hidden and the user returns to the
				// account overview with a refresh.
				if (bean.getActionId().equalsIgnoreCase("key action ok")) {
					dialogFragmentShow.hide();
					backToAccountOverviewWithRefresh();
				}
			}
		});
	}

	protected void showDialogInvalidID() {
		dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
		NormalUiDialogBean dialog = NormalUiDialogBean.InstanceNormal("key dialog invalid ktp number",
																	  R.drawable.ic_id_not_valid,
																	  getResources().getString(R.string.mb2_dialog_invalid_ktp_number_title),
																	  "",
																	  getResources().getString(R.string.mb2_dialog_invalid_ktp_number_desc));

		// Each button sits in its own row, so the two choices are stacked.
		ArrayList<ButtonStyleDialog> editKtpList = new ArrayList<>();
		editKtpList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_edit_ktp), "key action edit ktp",
				UiObButtonBean.ButtonType.TYPE_1));

		ArrayList<ButtonStyleDialog> cancelList = new ArrayList<>();
		cancelList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_application_cancel), "key action cancel",
				UiObButtonBean.ButtonType.TYPE_1));

		dialog.addButtonRow(editKtpList);
		dialog.addButtonRow(cancelList);

		dialog.setHasCrossBtn(false);

		// Both actions close through dialogDismiss rather than the host's hide.
		dialogFragmentShow.show(dialog, new BaseDialogFragment.ButtonActionListener() {

			@Override
			public void onActionClickListener(UIDialogBeanBase bean) {

				if (bean.getActionId().equalsIgnoreCase("key action edit ktp")) {
					dialogDismiss();
				} else if (bean.getActionId().equalsIgnoreCase("key action cancel")) {
					dialogDismiss();
				}
			}
		});
	}

	/**
	 * The first button starts a phone call and the second just closes the dialog.
	 */
	protected void showDialogUnableToVerify() {
		dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
		NormalUiDialogBean dialog = NormalUiDialogBean.InstanceNormal("key dialog unable to verify data",
																	  R.drawable.ic_come_to_branch,
																	  getResources().getString(R.string.mb2_dialog_verify_unable_title),
																	  "",
																	  getResources().getString(R.string.mb2_dialog_verify_unable_desc));

		ArrayList<ButtonStyleDialog> editKtpList = new ArrayList<>();
		editKtpList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_contactCS), "key action contact customer support",
				UiObButtonBean.ButtonType.TYPE_1));

		ArrayList<ButtonStyleDialog> cancelList = new ArrayList<>();
		cancelList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_tryLater), "key action try again later",
				UiObButtonBean.ButtonType.TYPE_2));

		dialog.addButtonRow(editKtpList);
		dialog.addButtonRow(cancelList);

		dialog.setHasCrossBtn(false);

		dialogFragmentShow.show(dialog, new BaseDialogFragment.ButtonActionListener() {

			@Override
			public void onActionClickListener(UIDialogBeanBase bean) {

				if (bean.getActionId().equalsIgnoreCase("key action contact customer support")) {
					callCustomerServices();
				} else if (bean.getActionId().equalsIgnoreCase("key action try again later")) {
					dialogDismiss();
				}
			}

			// Places the call only when CALL_PHONE is already granted. Otherwise nothing happens,
			// no permission is requested and the dialog stays open.
			private void callCustomerServices() {

				if (ActivityCompat.checkSelfPermission(BancaBaseActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					Intent intentCall = new Intent(Intent.ACTION_CALL);
					// Dials the phone number constant held in MB2Util.
					intentCall.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
					startActivity(intentCall);
				}
			}
		});
	}

	/**
	 * Offers a single OK button that returns to the account overview without the refresh variant.
	 */
	protected void showDialogDataDoesNotMatch() {
		dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);

		NormalUiDialogBean dialog = NormalUiDialogBean.InstanceNormal("key dialog branch", R.drawable.ic_come_to_branch,
																	  getString(R.string.mb2_nti_lbl_come_to_branch), "",
																	  getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));

		dialog.setHasCrossBtn(false);

		dialog.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok",
				UiObButtonBean.ButtonType.TYPE_1));

		dialogFragmentShow.show(dialog, new BaseDialogFragment.ButtonActionListener() {
			@Override
			public void onActionClickListener(UIDialogBeanBase bean) {
				if (bean.getActionId().equalsIgnoreCase("key action ok")) {
					backToAccountOverview();
				}
			}
		});
	}

	/**
	 * Inner class, so each helper is tied to this activity instance. Subclasses supply isChecked,
	 * which is read when the call succeeds, and continueProcess, which receives that value.
	 */
	public abstract class UpdateKtpHelper {
		protected UpdateKtpHelper() {
		}

		/**
		 * Takes the product and category IDs from the state bean's product detail, which must
		 * already be set.
		 */
		public void callUpdateKtpWs(LifeInsuredBean lifeInsuredBean) {
			Loading.showLoading(BancaBaseActivity.this);

			SetupWS ws = new SetupWS();
			ws.bancaUpdateKTP(intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo(),
							  intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo(),
							  lifeInsuredBean, new SimpleSoapResult<SBancaUpdateKTP>(BancaBaseActivity.this) {
						@Override
						public void taskEndResult(SBancaUpdateKTP result) {
							Loading.cancelLoading();

							// An invalid KTP opens the cannot-proceed screen with the expired-KTP
							// flag; otherwise the subclass continuation runs.
							if (result.isInvalidKTP()) {
								Intent intentToStatus = new Intent(BancaBaseActivity.this, BancaApplicationCannotProceedActivity.class);
								intentToStatus.putExtra("KEY_BANCA_IS_EXPIRED_KTP", true);
								startActivity(intentToStatus);
							} else {
								continueProcess(isChecked());
							}
						}

						@Override
						public void taskEndServerError(SBancaUpdateKTP reply, boolean showDialog) {
							// Each of these three status codes, compared ignoring case, raises the
							// skip flag and opens its own dialog; any other code goes to the
							// default server-error handling.
							if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.09001")) {
								isSkipError = true;
								showDialogInvalidID();
							} else if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.99212")) {
								isSkipError = true;
								showDialogUnableToVerify();
							} else if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.E3702")) {
								isSkipError = true;
								showDialogDataDoesNotMatch();
							} else {
								super.taskEndServerError(reply, showDialog);
							}
						}

						// Starts false and is exposed through isSkipError() so the
						// SimpleSoapResult base can read it; it becomes true only when one of the
						// three handled codes arrives.
						boolean isSkipError;

						@Override
						public boolean isSkipError() {
							return isSkipError;
						}
					});
		}

		/**
		 * Same flow as the other overload, for callers that pass the product and category IDs
		 * directly instead of reading them from the state bean.
		 */
		public void callUpdateKtpWs(String productIDBelongTo, String productCategoryIDBelongTo, LifeInsuredBean lifeInsuredBean) {
			Loading.showLoading(BancaBaseActivity.this);

			SetupWS ws = new SetupWS();
			ws.bancaUpdateKTP(productIDBelongTo, productCategoryIDBelongTo, lifeInsuredBean,
							  new SimpleSoapResult<SBancaUpdateKTP>(BancaBaseActivity.this) {
								  @Override
								  public void taskEndResult(SBancaUpdateKTP result) {
									  Loading.cancelLoading();

									  if (result.isInvalidKTP()) {
										  Intent intentToStatus = new Intent(BancaBaseActivity.this,
												  BancaApplicationCannotProceedActivity.class);
										  intentToStatus.putExtra("KEY_BANCA_IS_EXPIRED_KTP",
																  true);
										  startActivity(intentToStatus);
									  } else {
										  continueProcess(isChecked());
									  }
								  }

								  @Override
								  public void taskEndServerError(SBancaUpdateKTP reply, boolean showDialog) {
									  if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.09001")) {
										  isSkipError = true;
										  showDialogInvalidID();
									  } else if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.99212")) {
										  isSkipError = true;
										  showDialogUnableToVerify();
									  } else if (reply.getObHeader().getStatusCode().equalsIgnoreCase("omni.E3702")) {
										  isSkipError = true;
										  showDialogDataDoesNotMatch();
									  } else {
										  super.taskEndServerError(reply, showDialog);
									  }
								  }

								  boolean isSkipError;

								  @Override
								  public boolean isSkipError() {
									  return isSkipError;
								  }
							  });
		}

		/**
		 * Called after a successful update with a valid KTP, receiving the current isChecked
		 * value.
		 */
		public abstract void continueProcess(boolean isChecked);

		public abstract boolean isChecked();
	}
}

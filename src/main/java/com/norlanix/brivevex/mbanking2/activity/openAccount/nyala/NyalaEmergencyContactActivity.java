/*
 * Screen that collects an emergency contact (name, phone, relationship and an address whose region
 * is picked one level at a time) and then opens NyalaCardDeliveryActivity. Each region level is
 * fetched with searchPostalCode using the levels already chosen, shown in ShareSearchActivity, and
 * returned through onActivityResult, which clears the levels below the new choice. Picking the
 * last level fetches the postal code. Picks and inputs are gathered in emergencyContactBean and
 * handed to the shared result bean only when they differ from the contact on file. A step 1 flag
 * decides whether the form is editable or read-only, and checkMandatoryField keeps the continue
 * button's state in step with the inputs.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.EmergencyContactBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.SNyalaAddress;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.SNyalaContactDetails;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Extends BaseNyalaActivity, whose getNyalaResultBean supplies the step 1 data this screen reads
 * and receives the emergency contact it writes.
 */
public class NyalaEmergencyContactActivity extends BaseNyalaActivity
{
	private GreatMBInputLayout gilContactName;
	private GreatMBInputLayout gilContactNumber;
	private GreatMBInputLayout gilContactAddress;
	private GreatMBInputLayout gilPostalCode;
	private GreatMBInputLayout gilRW, gilRT;

	/**
	 * These layouts show values picked from lists. Their text is set only by a selection, by
	 * restore, or by the clearing in onActivityResult.
	 */
	private GreatMBTextLayout gtlContactRelationship;
	private GreatMBTextLayout gtlContactProvince;
	private GreatMBTextLayout gtlContactKabupaten;
	private GreatMBTextLayout gtlContactKecamatan;
	private GreatMBTextLayout gtlContactKelurahan;

	private GreatMBButtonView gbnContinue;
	/**
	 * Working copy filled as the user picks the relationship, the region levels and the postal
	 * code. The text inputs are copied in by proceedEmergencyContact, and in editable mode restore
	 * seeds it so that untouched pickers keep their values.
	 */
	private EmergencyContactBean emergencyContactBean = new EmergencyContactBean();

	/**
	 * Taken from step 1 in setupData and read by the listeners set up in setupLayout, so it must
	 * be set before they fire. When it is false, the stored contact is only shown, and continue
	 * moves on without validating or saving anything.
	 */
	private boolean isEditableMode;

	@Override
	protected int innerContentId()
	{
		return R.layout.activity_nyala_emergency_contact;
	}

	@Override
	protected void setupData()
	{
		isEditableMode = getNyalaResultBean().getsNyalaStep1().isEditableEmergencyFieldFlag();
	}

	@Override
	protected void setupLayout()
	{
		// Back resets the user-pick-card flag on the shared result bean before leaving; the cancel
		// button further down leaves without touching it.
		showBack(v -> {
			getNyalaResultBean().setUserPickCard(false);
			backWithRefreshSession();
		});

		showTitle(getString(R.string.mb2_nyala_emergency_contact_title));
		setTopbarWhite();

		gilContactName = findViewById(R.id.gilContactName);
		gilContactNumber = findViewById(R.id.gilContactNumber);
		gilContactAddress = findViewById(R.id.gilContactAddress);
		gilPostalCode = findViewById(R.id.gilPostalCode);

		gtlContactRelationship = findViewById(R.id.gtlContactRelationship);
		gtlContactProvince = findViewById(R.id.gtlContactProvince);
		gtlContactKabupaten = findViewById(R.id.gtlContactKabupaten);
		gtlContactKecamatan = findViewById(R.id.gtlContactKecamatan);
		gtlContactKelurahan = findViewById(R.id.gtlContactKelurahan);

		// Each picker listener returns early when its layout reports clickDisabled, so a locked
		// field opens no list.
		gtlContactRelationship.setOnClickListener(v -> {
			if (gtlContactRelationship.clickDisabled) return;
			popOutRelationship();
		});

		gtlContactProvince.setOnClickListener(v -> {
			if (gtlContactProvince.clickDisabled) return;
			callProvinceList();
		});

		gtlContactKabupaten.setOnClickListener(v -> {
			if (gtlContactKabupaten.clickDisabled) return;
			callKabupatenList();
		});

		gtlContactKecamatan.setOnClickListener(v -> {
			if (gtlContactKecamatan.clickDisabled) return;
			callKecamatanList();
		});

		gtlContactKelurahan.setOnClickListener(v -> {
			if (gtlContactKelurahan.clickDisabled) return;
			callKelurahanList();
		});

		gilRT = findViewById(R.id.gilRT);
		gilRT.getContentInput().isNumeric(3);

		gilRW = findViewById(R.id.gilRW);
		gilRW.getContentInput().isNumeric(3);

		gilPostalCode.getContentInput().isNumeric(6);
		// Each text watcher rechecks the continue button on every edit, so its state follows the
		// user's typing.
		gilPostalCode.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				checkMandatoryField();
			}
		});

		gilContactAddress.getContentInput().setMaxLength(120);
		gilContactAddress.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				checkMandatoryField();
			}
		});

		gilContactName.getContentInput().setMaxLength(100);
		gilContactName.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				checkMandatoryField();
			}
		});

		gilContactNumber.getContentInput().setMaxLength(50);
		gilContactNumber.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				checkMandatoryField();
			}
		});

		gbnContinue = findViewById(R.id.gbnContinue);
		gbnContinue.setOnClickListener(v -> {
			// In editable mode, the number must pass isInputValid and must differ from the
			// applicant's own step 1 number. An equal number shows a dialog and stays on this
			// screen. Read-only mode skips both checks and goes straight to card delivery.
			if (isEditableMode == true)
			{
				if (isInputValid() == true)
				{
					// Objects.requireNonNull throws if the input yields null text, rather than
					// treating it as empty.
					String phoneNumber = Objects.requireNonNull(gilContactNumber.getContentInput().getText()).toString();
					if (isPhoneNumberSame(phoneNumber) == true)
					{
						showPhoneNumberSameDialog();
					} else
					{
						proceedEmergencyContact(phoneNumber);
					}
				}
			} else
			{
				goToCardDelivery();
			}
		});

		GreatMBButtonView gbnCancel = findViewById(R.id.gbnCancel);
		gbnCancel.setOnClickListener(v -> backWithRefreshSession());


		// Restore runs only when both the stored address and the stored contact exist; a record
		// with only one of them leaves the form blank.
		if (getNyalaResultBean().getsNyalaStep1().getEmergencyContactAddress() != null && getNyalaResultBean().getsNyalaStep1().getEmergencyContact() != null)
			restoreExistingEmergencyContact(getNyalaResultBean().getsNyalaStep1().getEmergencyContactAddress(), getNyalaResultBean().getsNyalaStep1().getEmergencyContact());

		// Runs after restore, so the button state reflects either the restored values or the empty
		// form.
		checkMandatoryField();
	}

	/**
	 * Copies the text inputs into emergencyContactBean, whose picker values are already set by the
	 * selections. It stores the bean on the shared result only when isFieldChange reports a
	 * difference, and moves on to card delivery either way.
	 */
	private void proceedEmergencyContact(String phoneNumber)
	{
		emergencyContactBean.setName(Objects.requireNonNull(gilContactName.getContentInput().getText()).toString());
		emergencyContactBean.setPhoneNumber(phoneNumber);
		emergencyContactBean.setAddress(Objects.requireNonNull(gilContactAddress.getContentInput().getText()).toString());
		emergencyContactBean.setPostalCode(Objects.requireNonNull(gilPostalCode.getContentInput().getText()).toString());
		// Blank RT/RW input clears the value in the bean, replacing any RT/RW it already held, such
		// as a value copied in restoreExistingEmergencyContact.
		if (gilRT.getContentInput() != null && Objects.requireNonNull(gilRT.getContentInput().getText()).toString().trim().length() > 0)
			emergencyContactBean.setRt(gilRT.getContentInput().getText().toString());
		else
			emergencyContactBean.setRt(null);
		if (gilRW.getContentInput() != null && Objects.requireNonNull(gilRW.getContentInput().getText()).toString().trim().length() > 0)
			emergencyContactBean.setRw(gilRW.getContentInput().getText().toString());
		else
			emergencyContactBean.setRw(null);
		// When nothing changed, this copy is dropped and the result bean keeps whatever emergency
		// contact it already had.
		if (isFieldChange(getNyalaResultBean().getsNyalaStep1().getEmergencyContactAddress(), getNyalaResultBean().getsNyalaStep1().getEmergencyContact()))
			getNyalaResultBean().setEmergencyContactBean(emergencyContactBean);
		goToCardDelivery();
	}

	private void goToCardDelivery()
	{
		Intent intent = new Intent(NyalaEmergencyContactActivity.this, NyalaCardDeliveryActivity.class);
		nextWithRefreshSession(intent);
	}

	private void popOutRelationship()
	{
		// Options come from the step 1 relationship list; the picked value goes to both the bean
		// and the displayed text.
		new PopListView(this, gtlContactRelationship, getNyalaResultBean().getsNyalaStep1().getListRelationship().getMapPojo(), (PopListView.OnSelectedMapPojoPosition) (position, pojo) -> {
			emergencyContactBean.setRelationShip(pojo.getValue());
			gtlContactRelationship.setContentText(pojo.getValue());
		});
	}

	private void callProvinceList()
	{
		Loading.showLoading(this);
		// An all-empty query is sent and only the province list is read from the reply. The
		// loading indicator is cancelled here and again in startSearchActivity.
		new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this)
		{
			@Override
			public void taskEndResult(SPALsearchPostalCode result)
			{
				Loading.cancelLoading();
				callProvinceList2(result.getProvince().getLsData());
			}
		});
	}

	private void callKabupatenList()
	{
		// Does nothing unless a province is shown, so kabupaten can only be listed after a
		// province is chosen. The query passes the province and leaves the lower levels empty.
		if (gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0)
		{
			Loading.showLoading(this);
			new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this)
			{
				@Override
				public void taskEndResult(SPALsearchPostalCode result)
				{
					Loading.cancelLoading();
					callKabupatenList2(result.getKabupaten().getLsData());
				}
			});
		}
	}

	private void callKecamatanList()
	{
		// Needs both province and kabupaten text. Each deeper lookup sends every level above it
		// and reads only its own list from the reply.
		if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0)
		{
			Loading.showLoading(this);
			new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this)
			{
				@Override
				public void taskEndResult(SPALsearchPostalCode result)
				{
					Loading.cancelLoading();
					callKecamatanList2(result.getKecamatan().getLsData());
				}
			});
		}
	}

	private void callKelurahanList()
	{
		// Same pattern one level down: province, kabupaten and kecamatan must all be non-empty.
		if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactKecamatan.getContentText() != null &&
				gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0 && gtlContactKecamatan.getContentText().length() > 0)
		{
			Loading.showLoading(this);
			new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this)
			{
				@Override
				public void taskEndResult(SPALsearchPostalCode result)
				{
					Loading.cancelLoading();
					callKelurahanList2(result.getKelurahan().getLsData());
				}
			});
		}
	}

	/**
	 * Each of these helpers pairs a title with the request code that onActivityResult uses to
	 * route the pick back to the right level.
	 */
	private void callProvinceList2(ArrayList<String> lsData)
	{
		startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), lsData, REQUEST_CODE_CHOOSE_PROVINCE);
	}

	private void callKabupatenList2(ArrayList<String> lsData)
	{
		startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), lsData, REQUEST_CODE_CHOOSE_KEBUPATEN);
	}

	private void callKecamatanList2(ArrayList<String> lsData)
	{
		startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), lsData, REQUEST_CODE_CHOOSE_KECAMATAN);
	}

	private void callKelurahanList2(ArrayList<String> lsData)
	{
		startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), lsData, REQUEST_CODE_CHOOSE_KELURAHAN);
	}

	/**
	 * Wraps each name in a MapPojo keyed by its list index, so ["A", "B"] becomes ("0", "A") and
	 * ("1", "B"); onActivityResult uses only the value. The context is cast to BaseActivity to
	 * start the search for a result, so it must be one.
	 */
	private void startSearchActivity(Context c, String title, ArrayList<String> lsMapData, int request)
	{
		Loading.cancelLoading();
		ArrayList<MapPojo> mapPojoData = new ArrayList<>();
		for (int i = 0; i < lsMapData.size(); i++)
		{
			mapPojoData.add(new MapPojo("" + i, lsMapData.get(i)));
		}
		Intent intent = new Intent(c, ShareSearchActivity.class);
		intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", mapPojoData));
		((BaseActivity) c).startActivityForResult(intent, request);
	}

	/**
	 * Reads the picked MapPojo from the "key search result" extra. A non-OK result changes no
	 * field but still rechecks the button at the end.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE)
		{
			if (data.hasExtra("key search result"))
			{
				MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
				if (mapPojo != null)
				{
					// A new province clears kabupaten, kecamatan and kelurahan in both the view
					// and the bean, so lower levels picked under an earlier province can't stay
					// paired with it.
					gtlContactProvince.setContentText(mapPojo.getValue());
					emergencyContactBean.setProvince(mapPojo.getValue());
					gtlContactKabupaten.setContentText(null);
					emergencyContactBean.setContactKabupaten(null);
					gtlContactKecamatan.setContentText(null);
					emergencyContactBean.setContactKecamatan(null);
					gtlContactKelurahan.setContentText(null);
					emergencyContactBean.setContactKelurahan(null);
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN)
		{
			if (data.hasExtra("key search result"))
			{
				MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
				if (mapPojo != null)
				{
					// A new kabupaten clears the two levels below it and keeps the province.
					gtlContactKabupaten.setContentText(mapPojo.getValue());
					emergencyContactBean.setContactKabupaten(mapPojo.getValue());
					gtlContactKecamatan.setContentText(null);
					emergencyContactBean.setContactKecamatan(null);
					gtlContactKelurahan.setContentText(null);
					emergencyContactBean.setContactKelurahan(null);
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN)
		{
			if (data.hasExtra("key search result"))
			{
				MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
				if (mapPojo != null)
				{
					// Below kecamatan only kelurahan needs clearing.
					gtlContactKecamatan.setContentText(mapPojo.getValue());
					emergencyContactBean.setContactKecamatan(mapPojo.getValue());
					gtlContactKelurahan.setContentText(null);
					emergencyContactBean.setContactKelurahan(null);
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN)
		{
			if (data.hasExtra("key search result"))
			{
				MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
				if (mapPojo != null)
				{
					gtlContactKelurahan.setContentText(mapPojo.getValue());
					emergencyContactBean.setContactKelurahan(mapPojo.getValue());
					// Kelurahan is the last level, so picking it triggers the postal code lookup
					// with all four levels set.
					populatePostalCode();
				}
			}
		}
		checkMandatoryField();
	}

	/**
	 * Sends all four levels and writes the returned postal code to both the input and the bean,
	 * replacing anything typed there. checkMandatoryField is called again inside the callback so
	 * the button follows the filled-in code.
	 */
	private void populatePostalCode()
	{
		Loading.showLoading(this);
		new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this)
		{
			@Override
			public void taskEndResult(SPALsearchPostalCode result)
			{
				Loading.cancelLoading();
				gilPostalCode.getContentInput().setText(result.getPostalCode());
				emergencyContactBean.setPostalCode(result.getPostalCode());
				checkMandatoryField();
			}
		});
	}

	/**
	 * Read-only mode always enables continue. In editable mode, any null picker text or missing
	 * input disables it. Otherwise name, number, address and postal code must each be non-blank
	 * after trim, so a name of "   " keeps it disabled. Picker texts are only tested for null
	 * here, and RT and RW are not checked.
	 */
	private void checkMandatoryField()
	{
		if (isEditableMode)
		{
			if (gtlContactProvince.getContentText() == null ||
					gtlContactKabupaten.getContentText() == null ||
					gtlContactKecamatan.getContentText() == null ||
					gtlContactKelurahan.getContentText() == null ||
					gilPostalCode.getContentInput() == null ||
					gilContactAddress.getContentInput() == null ||
					gilContactName.getContentInput() == null ||
					gilContactNumber.getContentInput() == null ||
					gtlContactRelationship.getContentText() == null)
			{
				gbnContinue.updateEnabledColor(false);
			} else
			{
				boolean isValidFlag = Objects.requireNonNull(gilPostalCode.getContentInput().getText()).toString().trim().length() != 0 &&
						Objects.requireNonNull(gilContactAddress.getContentInput().getText()).toString().trim().length() != 0 &&
						Objects.requireNonNull(gilContactName.getContentInput().getText()).toString().trim().length() != 0 &&
						Objects.requireNonNull(gilContactNumber.getContentInput().getText()).toString().trim().length() != 0;

				gbnContinue.updateEnabledColor(isValidFlag);
			}
		} else
		{
			gbnContinue.updateEnabledColor(true);
		}
	}

	/**
	 * Only the phone number is validated here; the other required fields are gated by
	 * checkMandatoryField.
	 */
	private boolean isInputValid()
	{
		return MB2Validate.isValidPhoneNum(this, Objects.requireNonNull(gilContactNumber.getContentInput().getText()).toString(), true);
	}

	/**
	 * Compares with the step 1 phone number as raw strings, ignoring only case.
	 */
	private boolean isPhoneNumberSame(String phoneNumber)
	{
		return phoneNumber.equalsIgnoreCase(getNyalaResultBean().getsNyalaStep1().getPhoneNumber());
	}

	private void showPhoneNumberSameDialog()
	{
		// The dialog tag and the OK action id are the strings the callback checks, and only that
		// pair dismisses the dialog. The cross button is hidden, so OK is the way to close it, and
		// the user stays here to change the number.
		UiDialogHelper.DialogFragmentShow dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
		NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceWithoutResId("key action try again later",
				getString(R.string.mb2_nyala_emergency_contact_dialog_title),
				getString(R.string.mb2_nyala_emergency_contact_dialog_description),
				"");
		ArrayList<ButtonStyleDialog> buttons = new ArrayList<>();
		buttons.add(new ButtonStyleDialog(getString(R.string.mb2_share_lbl_oke),
				"key action ok",
				UiObButtonBean.ButtonType.TYPE_1));

		uiDialogBean.addButtonRow(buttons);
		uiDialogBean.setHasCrossBtn(false);
		dialogFragmentShow.dialogShow(uiDialogBean, base -> {
			if ("key action try again later".equals(base.getTag()))
			{
				if (base.getActionId().equalsIgnoreCase("key action ok"))
				{
					dialogFragmentShow.dialogDismiss();
				}
			}
		});
	}

	/**
	 * Fills every view from the stored address and contact. RT and RW are written only when
	 * present, so their inputs stay as they were otherwise.
	 */
	private void restoreExistingEmergencyContact(SNyalaAddress addressBean, SNyalaContactDetails contactBean)
	{
		gtlContactRelationship.setContentText(contactBean.getEmergencyContactRelationship());
		gtlContactProvince.setContentText(addressBean.getProvince());
		gtlContactKabupaten.setContentText(addressBean.getDistrictCity());
		gtlContactKecamatan.setContentText(addressBean.getKecamatan());
		gtlContactKelurahan.setContentText(addressBean.getKelurahan());
		gilContactName.getContentInput().setText(contactBean.getEmergencyContactName());
		gilContactNumber.getContentInput().setText(contactBean.getEmergencyContactPhone());
		gilContactAddress.getContentInput().setText(addressBean.getAddress());
		gilPostalCode.getContentInput().setText(addressBean.getPostalCode());
		if (addressBean.getRt() != null)
			gilRT.getContentInput().setText(addressBean.getRt());
		if (addressBean.getRw() != null)
			gilRW.getContentInput().setText(addressBean.getRw());

		// In editable mode the bean is seeded too, so fields the user leaves alone still compare
		// equal in isFieldChange. Read-only mode locks the fields instead.
		if (isEditableMode)
		{
			emergencyContactBean.setRelationShip(contactBean.getEmergencyContactRelationship());
			emergencyContactBean.setProvince(addressBean.getProvince());
			emergencyContactBean.setContactKabupaten(addressBean.getDistrictCity());
			emergencyContactBean.setContactKecamatan(addressBean.getKecamatan());
			emergencyContactBean.setContactKelurahan(addressBean.getKelurahan());
			emergencyContactBean.setName(contactBean.getEmergencyContactName());
			emergencyContactBean.setPhoneNumber(contactBean.getEmergencyContactPhone());
			emergencyContactBean.setAddress(addressBean.getAddress());
			emergencyContactBean.setPostalCode(addressBean.getPostalCode());
			if (addressBean.getRt() != null)
				emergencyContactBean.setRt(addressBean.getRt());
			if (addressBean.getRw() != null)
				emergencyContactBean.setRw(addressBean.getRw());
		} else
		{
			setDisableField();
		}
	}

	/**
	 * Reached only in read-only mode after the values are restored, so the stored contact stays
	 * visible while every picker and input, RT and RW included, gets setContentDisableClick.
	 */
	private void setDisableField()
	{
		gtlContactRelationship.setContentDisableClick();
		gtlContactProvince.setContentDisableClick();
		gtlContactKabupaten.setContentDisableClick();
		gtlContactKecamatan.setContentDisableClick();
		gtlContactKelurahan.setContentDisableClick();
		gilContactName.setContentDisableClick();
		gilContactNumber.setContentDisableClick();
		gilContactAddress.setContentDisableClick();
		gilPostalCode.setContentDisableClick();
		gilRT.setContentDisableClick();
		gilRW.setContentDisableClick();
	}

	// Compares the entered contact with the one already on file
	private boolean isFieldChange(SNyalaAddress addressBean, SNyalaContactDetails contactBean)
	{
		// A missing stored address or contact always counts as a change. Otherwise each field is
		// compared ignoring case, and RT or RW also count as changed when only one side is null.
		// For example, a stored RT of "001" with a blank RT input (bean value null) returns true,
		// while null on both sides counts as equal.
		if (addressBean == null || contactBean == null)
			return true;
		if (!emergencyContactBean.getName().equalsIgnoreCase(contactBean.getEmergencyContactName()))
			return true;
		if (!emergencyContactBean.getPhoneNumber().equalsIgnoreCase(contactBean.getEmergencyContactPhone()))
			return true;
		if (!emergencyContactBean.getRelationShip().equalsIgnoreCase(contactBean.getEmergencyContactRelationship()))
			return true;
		if (!emergencyContactBean.getAddress().equalsIgnoreCase(addressBean.getAddress()))
			return true;
		if (!emergencyContactBean.getProvince().equalsIgnoreCase(addressBean.getProvince()))
			return true;
		if (!emergencyContactBean.getContactKabupaten().equalsIgnoreCase(addressBean.getDistrictCity()))
			return true;
		if (!emergencyContactBean.getContactKecamatan().equalsIgnoreCase(addressBean.getKecamatan()))
			return true;
		if (!emergencyContactBean.getContactKelurahan().equalsIgnoreCase(addressBean.getKelurahan()))
			return true;
		if (!emergencyContactBean.getPostalCode().equalsIgnoreCase(addressBean.getPostalCode()))
			return true;
		if (addressBean.getRt() == null && emergencyContactBean.getRt() != null)
			return true;
		if (addressBean.getRt() != null && emergencyContactBean.getRt() == null)
			return true;
		if (addressBean.getRt() != null && emergencyContactBean.getRt() != null && !emergencyContactBean.getRt().equalsIgnoreCase(addressBean.getRt()))
			return true;
		if (addressBean.getRw() == null && emergencyContactBean.getRw() != null)
			return true;
		if (addressBean.getRw() != null && emergencyContactBean.getRw() == null)
			return true;
		// The RW comparison decides the result directly; reaching the final return means every
		// field matched.
		if (addressBean.getRw() != null && emergencyContactBean.getRw() != null)
			return !emergencyContactBean.getRw().equalsIgnoreCase(addressBean.getRw());
		return false;
	}

	/**
	 * Request codes for the four search launches. onActivityResult tells the returned level apart
	 * only by these distinct values, so each must stay unique.
	 */
	private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
	private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
	private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
	private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;
}

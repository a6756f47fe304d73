/*
 * Collects a business's name, phone, founding year, industry, address and, for customers who are
 * not existing, job title and additional work info, as one step of the funding onboarding flow.
 * setupData restores the working BusinessInfoBean from saved state or the launching intent, or
 * otherwise builds it from the cached user input through inflateContent. initViews then wires
 * every field so that each edit writes into that bean and calls updateContinueButton, which
 * enables Continue only when isInputComplete passes. Continue either saves to the cache and checks
 * the postal code before opening AdditionalInfoActivity, or hands the business card image to
 * UploadDocumentActivity. onFundingFinished and onFundingReset copy the bean back into, or blank
 * out, the shared cacheBean and persist it through UserInputCache.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.ShareSearchActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.AddFinancialInfoBean;
import com.norlanix.brivevex.eone.bean.request.BusinessInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SMapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOAddressView;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.storage.CacheStore.LoginNavigator;
import com.norlanix.brivevex.eone.storage.CacheStore.ProductCache;
import com.norlanix.brivevex.eone.storage.CacheStore.UserInputCache;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.ArrayList;

public class BusinessInfoActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback
{
	/**
	 * Request code for the industry search screen; onActivityResult compares against it to tell
	 * the industry pick apart from results meant for the address view.
	 */
	private final int industryRequestCode = 18;

	/**
	 * Business card document for this page, taken from saved state or the intent, or otherwise
	 * from the cached image list; whether it is null decides which way Continue goes.
	 */
	private ImageInfoListRB bcardImage;
	private ArrayList<ImageInfoListRB> imageInfoList;

	/**
	 * Working copy of every field on the screen; listeners write into it and it is copied into
	 * cacheBean only by onFundingFinished.
	 */
	private BusinessInfoBean businessInfo;
	/**
	 * lookupParams is re-read from ProductCache in every setupData and feeds the job title,
	 * industry and year lists; workInfoParams stays unset until the filter request for a chosen
	 * industry returns.
	 */
	private SRetrieveParams lookupParams, workInfoParams;
	/**
	 * fromScratch is set only when no bean arrived from saved state or the intent; together with
	 * disableBack it decides whether initViews installs the back listener.
	 */
	private boolean fromScratch, disableBack;

	private GreatEOTextLayout additionalInfoLayout;
	private GreatEOAddressView addressView;

	@Override
	public void inflateContent()
	{
		//region === INFLATING VARIABLES ===
		businessInfo = new BusinessInfoBean();
		// Pulls the business fields, the position and industry from general info, and the business
		// address out of the cache into a new bean, so a fresh screen starts from what the user
		// saved before.
		BusinessInformationRB businessRB = cacheBean.getBusinessInformation();

		businessInfo.setBusinessName(businessRB.getBusinessName());
		businessInfo.setPhoneNumber(businessRB.getPhoneNumber());
		businessInfo.setYearFounded(businessRB.getYearFounded());

		GeneralInfoRB generalInfoRB = cacheBean.getGeneralInfo();

		businessInfo.setJobTitle(generalInfoRB.getPosition());
		businessInfo.setWorkInfo(generalInfoRB.getIdentificationRisk());
		businessInfo.setBusinessIndustry(generalInfoRB.getBusinessIndustry());

		AddressRB address = cacheBean.getBusinessAddress();

		businessInfo.setAddressRB(address);
		//endregion
	}

	@Override
	public void onFundingFinished()
	{
		//region === ADD VALUE TO VARIABLES ===
		BusinessInformationRB businessRB = cacheBean.getBusinessInformation();

		// Writes the bean back into the cached business and general info sections; the business
		// name goes into both sections.
		businessRB.setPhoneNumber(BusinessInfoActivity.this.businessInfo.getPhoneNumber());
		businessRB.setBusinessName(BusinessInfoActivity.this.businessInfo.getBusinessName());
		businessRB.setYearFounded(BusinessInfoActivity.this.businessInfo.getYearFounded());

		//set to general info
		GeneralInfoRB generalInfoRB = cacheBean.getGeneralInfo();
		generalInfoRB.setPosition(BusinessInfoActivity.this.businessInfo.getJobTitle());
		generalInfoRB.setIdentificationRisk(BusinessInfoActivity.this.businessInfo.getWorkInfo());
		generalInfoRB.setBusinessName(BusinessInfoActivity.this.businessInfo.getBusinessName());
		generalInfoRB.setBusinessIndustry(BusinessInfoActivity.this.businessInfo.getBusinessIndustry());

		cacheBean.setBusinessAddress(BusinessInfoActivity.this.businessInfo.getAddressRB());

		//Input Store into Cache as State
		UserInputCache.save(this, cacheBean);
		//endregion
	}

	@Override
	public void onFundingReset()
	{
		//region === RESET VALUES IN TEMPORARY BEAN ===
		BusinessInformationRB businessRB = cacheBean.getBusinessInformation();
		// Blanks the same cached fields that onFundingFinished writes and swaps in an empty
		// AddressRB, then saves, so leaving through Back discards this page's input.
		businessRB.setPhoneNumber("");
		businessRB.setBusinessName("");
		businessRB.setYearFounded("");

		//set to general info
		GeneralInfoRB generalInfoRB = cacheBean.getGeneralInfo();
		generalInfoRB.setPosition("");
		generalInfoRB.setIdentificationRisk("");
		generalInfoRB.setBusinessIndustry("");

		cacheBean.setBusinessAddress(new AddressRB());

		UserInputCache.save(this, cacheBean);
		//endregion
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in setupData; the intent extras use the same keys,
		// so both sources restore the same way.
		outState.putSerializable("key data bcard", bcardImage);
		outState.putSerializable("key data img", imageInfoList);
		outState.putSerializable("key business info", businessInfo);
		outState.putBoolean("key disable back", disableBack);
	}

	@Override
	protected void setupData()
	{
		// Saved state takes priority over the intent, so a recreated activity keeps the user's
		// edits and does not reload the values it was launched with.
		if (savedState != null)
		{
			bcardImage = (ImageInfoListRB) savedState.getSerializable("key data bcard");
			imageInfoList = (ArrayList<ImageInfoListRB>) savedState.getSerializable("key data img");
			businessInfo = (BusinessInfoBean) savedState.getSerializable("key business info");
			disableBack = savedState.getBoolean("key disable back", false);
		}
		else
		{
			bcardImage = (ImageInfoListRB) getIntent().getSerializableExtra("key data bcard");
			imageInfoList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("key data img");
			businessInfo = (BusinessInfoBean) getIntent().getSerializableExtra("key business info");
			disableBack = getIntent().getBooleanExtra("key disable back", false);
		}

		lookupParams = ProductCache.getRetrieveParams(this);

		// No bean from either source means a first visit, so the fields are rebuilt from the
		// cache.
		if (businessInfo == null)
		{
			fromScratch = true;
			inflateContent();
		}

		//INITIALIZE DOCUMENT FROM CACHE
		if (bcardImage == null)
			bcardImage = cacheBean.getPathFromImgList(GreatEODocumentSelected.DocType.BC);
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.eo_activity_business_info;
	}

	@Override
	public void initViews()
	{
		setTitle2(getString(R.string.eo_lbl_businessInfoCaps));

		// When the screen started from scratch or with back disabled, and the "PBC" page tag is
		// present, no back listener is installed here; in every other case Back resets this page's
		// cached input before it finishes.
		if ((fromScratch || disableBack) && FetchAllData.hasThisPageTag(this, "PBC"))
		{
		}
		else setBackButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (!isRapidClick())
				{
					onFundingReset();
					refreshSessionAndFinish();
				}
			}
		});

		((GreatEOTextView) findViewById(R.id.gtvNameDisplay)).setText(getString(R.string.ob_lbl_hiWithComma, cacheBean.getDisplayName()));

		// The message is two strings joined by a newline, with the second one appended as its own
		// SpannableString and shown with BufferType.SPANNABLE.
		SpannableStringBuilder builder  = new SpannableStringBuilder();
		SpannableString redSpannable= new SpannableString(getString(R.string.eo_lbl_confirmEditContinueCreateAcc2));

		builder.append(getString(R.string.eo_lbl_confirmEditContinueCreateAcc)+"\n");
		builder.append(redSpannable);

		((GreatEOTextView) findViewById(R.id.gtvMessage)).setText(builder, TextView.BufferType.SPANNABLE);

		//region === SETUP LISTENERS ===
		//Additional Info dropdown (Additional Financial Info)
		additionalInfoLayout = findViewById(R.id.gtlAdditionalInfo);

		// Only customers who are not existing get the job title and additional info dropdowns;
		// isInputComplete requires both only in that same case.
		if (!cacheBean.isExisting())
		{
			additionalInfoLayout.setVisibility(View.VISIBLE);
			// Additional info starts disabled and is enabled only once the filter request for a
			// picked industry has filled workInfoParams.
			additionalInfoLayout.setInputEnabled(false);
			additionalInfoLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View anchor)
				{
					// The additional info options come from workInfoParams, the result of the
					// industry filter request, not from lookupParams.
					final SMapPojo mapPojo = workInfoParams.getLsAdditionalWorkInfo();

					final PopListView listView = new PopListView(BusinessInfoActivity.this, anchor, mapPojo.getMapPojo(),
						new PopListView.OnSelectedMapPojoPosition()
						{
							@Override
							public void onSelected(int position, MapPojo o)
							{
								((GreatEOTextLayout) anchor).setInputContent(o.getValue());
								// Stores the option's key value, not its display text;
								// refreshInputFields turns the stored value back into display
								// text.
								businessInfo.setWorkInfo(o.getKeyValue());
								updateContinueButton();
							}
						});
				}
			});

			findViewById(R.id.gtlJobTitle).setVisibility(View.VISIBLE);
			findViewById(R.id.gtlJobTitle).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View anchor)
				{
					new PopListView(BusinessInfoActivity.this, anchor, lookupParams.getLsParamJabatan().getMapPojo(),
						new PopListView.OnSelectedMapPojoPosition()
						{
							@Override
							public void onSelected(int position, MapPojo o)
							{
								((GreatEOTextLayout) anchor).setInputContent(o.getValue());
								businessInfo.setJobTitle(o.getKeyValue());
								updateContinueButton();
							}
						});
				}
			});
		}
		else
		{
			// For existing customers both fields are hidden and cleared, so onFundingFinished
			// writes empty strings for them.
			additionalInfoLayout.setVisibility(View.GONE);
			findViewById(R.id.gtlJobTitle).setVisibility(View.GONE);
			businessInfo.setWorkInfo("");
			businessInfo.setJobTitle("");
		}

		((GreatEOInputLayout) findViewById(R.id.gilBusinessName)).setOnChangeTextWatch(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				// Every keystroke updates the bean and re-evaluates Continue, so the button state
				// always follows the current text.
				businessInfo.setBusinessName(s.toString());
				updateContinueButton();
			}
		});

		((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 13);
		((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setOnChangeTextWatch(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				businessInfo.setPhoneNumber(s.toString());
				updateContinueButton();
			}
		});

		addressView = findViewById(R.id.gtvAddress);
		addressView.getGilAddress().setUpComponent(getString(R.string.eo_lbl_businessAddr), getString(R.string.eo_hint_enterBusinessAddr));
		// The address view is seeded from the bean, and every update it reports replaces the whole
		// AddressRB in the bean.
		addressView.setAddressRB(businessInfo.getAddressRB());
		addressView.setOnUpdateComponent(new GreatEOAddressView.AddressUpdateListener()
		{
			@Override
			public void onAddressUpdated(AddressRB val)
			{
				businessInfo.setAddressRB(val);
				updateContinueButton();
			}
		});

		findViewById(R.id.gtlBusinessIndustry).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The industry list opens a separate search screen; its result comes back through
				// onActivityResult under industryRequestCode.
				int requestCode = industryRequestCode;
				startShareSearch(BusinessInfoActivity.this, getString(R.string.eo_lbl_selectBusinessIndustry),
					lookupParams.getLsParamBusinessIndustry().getMapPojo(), requestCode);
			}
		});

		findViewById(R.id.gtlYearFounded).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View anchor)
			{
				new PopListView(BusinessInfoActivity.this, anchor, lookupParams.getLsYearFounded().getMapPojo(),
					new PopListView.OnSelectedMapPojoPosition()
					{
						@Override
						public void onSelected(int position, MapPojo o)
						{
							((GreatEOTextLayout) anchor).setInputContent(o.getValue());
							// Year founded stores getKey, while job title, work info and industry
							// store getKeyValue.
							businessInfo.setYearFounded(o.getKey());
							updateContinueButton();
						}
					});
			}
		});

		findViewById(R.id.gbvCancel).setOnClickListener(clickListener);
		//endregion

		refreshInputFields();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to the address view first, whatever its request code, so the address
		// picker's results are handled there.
		addressView.handleResult(requestCode, resultCode, data);

		if (requestCode == industryRequestCode && resultCode == RESULT_OK)
		{
			ShareSearchActivity.SearchBean2 bean = (ShareSearchActivity.SearchBean2) data.getSerializableExtra("key search bean");
			// A new industry clears the work info, because the additional info options depend on
			// the industry and are fetched again for it.
			businessInfo.setBusinessIndustry(bean.getSelectedItem().getKeyValue());

			// Reset Additional Fields

			businessInfo.setWorkInfo("");
			// The loading indicator stays up until the filter request's result arrives and cancels
			// it.
			Loading.showLoading(this);

			new SetupWS().accountOnBoardingFilterSelection(bean.getSelectedItem(),
				new SimpleSoapResult(this)
				{
					@Override
					public void taskEndResult(SoapShareBaseBean result)
					{
						// The result is cast to SRetrieveParams and becomes the source of the
						// additional info dropdown.
						result((SRetrieveParams) result);
					}

					public void result(SRetrieveParams result)
					{
						Loading.cancelLoading();

						additionalInfoLayout.setInputEnabled(true);

						workInfoParams = result;
					}
				});
		}

		// Fields are repopulated from the bean after every result, including cancelled ones, and
		// Continue is re-evaluated.
		refreshInputFields();
	}

	@Override
	public void onActionSelected(UIDialogBeanBase bean)
	{
		String tag = bean.getTag();
		// Only the quit-and-cache dialog action is handled; any other tag falls through with no
		// effect.
		switch (tag)
		{
			case "key dialog quit and cache":
			{
				//region === SAVE INPUTS ===
				onFundingFinished();

				//endregion

				//region === STORE DOCUMENTS ===
				if (bcardImage != null)
					cacheBean.getImageInfoList().add(bcardImage);

				// Any non-empty list is merged into the cached documents.
				if (imageInfoList != null && !imageInfoList.isEmpty())
					cacheBean.getImageInfoList().addAll(imageInfoList);

				UserInputCache.save(this, cacheBean);
				// Hands the dialog bean to the upload helper, which decides whether the cached
				// input needs to be sent.
				UpdateUserInputData.uploadCacheUserInputIfNeeded(this, bean);

				clearDialogs();
				//endregion
				break;
			}
		}
	}

	/**
	 * Pushes every bean value into its view, converting stored values through
	 * MapPojo.retrieveValue for the dropdown fields, and ends by updating Continue.
	 */
	private void refreshInputFields()
	{
		((GreatEOTextLayout) findViewById(R.id.gtlJobTitle)).setInputContent(MapPojo.retrieveValue(businessInfo.getJobTitle()));
		((GreatEOInputLayout) findViewById(R.id.gilBusinessName)).setInputText(businessInfo.getBusinessName());
		((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setInputText(businessInfo.getPhoneNumber());
		((GreatEOTextLayout) findViewById(R.id.gtlBusinessIndustry)).setInputContent(
			MapPojo.retrieveValue(businessInfo.getBusinessIndustry()));
		additionalInfoLayout.setInputContent(MapPojo.retrieveValue(businessInfo.getWorkInfo()));
		((GreatEOTextLayout) findViewById(R.id.gtlYearFounded)).setInputContent(MapPojo.retrieveValue(businessInfo.getYearFounded()));

		updateContinueButton();
	}

	private boolean isInputComplete()
	{
		// A postal code must be non-empty, exactly 5 characters and not "00000": "12345" passes,
		// while "1234" fails the length check and "00000" fails the last check.
		return !(TextUtils.isEmpty(businessInfo.getBusinessName())
			|| TextUtils.isEmpty(businessInfo.getPhoneNumber())
			|| TextUtils.isEmpty(businessInfo.getYearFounded())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getAddress())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getProvince())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getDistrictCity())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getKecamatan())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getKelurahan())
			|| TextUtils.isEmpty(businessInfo.getAddressRB().getPostalCode())
			|| businessInfo.getAddressRB().getPostalCode().length() != 5
			|| businessInfo.getAddressRB().getPostalCode().equalsIgnoreCase("00000")
			|| (!cacheBean.isExisting() && (TextUtils.isEmpty(businessInfo.getWorkInfo()) || TextUtils.isEmpty(businessInfo.getJobTitle())))
		);
	}

	private boolean validateInputs()
	{
		// Checks run in order and stop at the first failure, showing its error, so at most one
		// dialog appears per press.
		if (!Validate.isValidBusinessName(businessInfo.getBusinessName()))
		{
			SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessName));
			return false;
		}
		else if (!Validate.isValidPhoneNum(this, businessInfo.getPhoneNumber()))
		{
			SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessPhoneNumber));
			return false;
		}
		else if (!Validate.isValidAlphaNumeric(businessInfo.getAddressRB().getAddress()))
		{
			SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessAddress));
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Called after each change; when input is complete it installs a fresh listener, and when it
	 * is not it disables the button and removes the listener.
	 */
	private void updateContinueButton()
	{
		GreatEOButtonView btn = findViewById(R.id.gbvContinue);

		if (isInputComplete())
		{
			btn.setDisabledState(false);
			btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Presses must pass both the rapid-click guard and validation before anything
					// is saved or started.
					if (!isRapidClick() && validateInputs())
					{
						// Without a business card the inputs are saved and the cached business
						// address's postal code is checked; with one, the page tags are recorded
						// and the card goes to the upload screen.
						if (bcardImage == null)
						{
							onFundingFinished();

							if (cacheBean.getBusinessAddress() != null)
							{
								checkPostalCode(cacheBean.getBusinessAddress().getPostalCode());
							}
						}
						else
						{
							// Records this page's module tag "BI" and the "PBC" tag before
							// leaving, the same "PBC" string that initViews checks through
							// FetchAllData.hasThisPageTag.
							LoginNavigator.addPageTag(BusinessInfoActivity.this, getModuleType());
							LoginNavigator.addPageTag(BusinessInfoActivity.this, "PBC");
							openUploadDocument();
						}
					}
				}
			});
		}
		else
		{
			btn.setDisabledState(true);
			btn.setOnClickListener(null);
		}
	}

	private void checkPostalCode(String postalCode)
	{
		// The validator's callback is where the flow continues: it cancels loading, stores the
		// whitelist result in the cache, saves it, and only then opens AdditionalInfoActivity with
		// an empty AddFinancialInfoBean.
		new PostalCodeValidator(this, postalCode)
		{
			@Override
			public void validate(boolean isValid, SWhiteListPostalCode bean)
			{
				Loading.cancelLoading();
				BusinessInfoActivity.this.cacheBean.setBusinessWhiteList(isValid);

				UserInputCache.save(BusinessInfoActivity.this, BusinessInfoActivity.this.cacheBean);

				Intent intent = new Intent(BusinessInfoActivity.this, AdditionalInfoActivity.class);
				intent.putExtra("key additional bean", new AddFinancialInfoBean());
				BusinessInfoActivity.this.startActivity(intent);
			}
		};
	}

	private void openUploadDocument()
	{
		// Marks the card as completed before it is sent as the single document result, together
		// with the business bean.
		bcardImage.setCompleted(true);
		Intent intent = new Intent(this, UploadDocumentActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an UploadDocumentActivity already in the task and
		// removes the activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("key business doc", businessInfo);
		intent.putExtra("key single doc result", bcardImage);
		startActivity(intent);
	}

	// region === SELF REFERENCES ===
	@Override
	public String getModuleType()
	{
		// Module tag recorded as a page tag when Continue goes to the document upload.
		return "BI";
	}
	//endregion

	//region === LIFECYCLE MONITORING ===
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Each lifecycle method reports to the Dynatrace Callback hook before calling the
		// superclass method, keeping the order the same in every override.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		Callback.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		Callback.onPause(this);
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		Callback.onPostCreate(this);
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume()
	{
		Callback.onPostResume(this);
		super.onPostResume();
	}

	@Override
	protected void onRestart()
	{
		Callback.onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		Callback.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		Callback.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		Callback.onStop(this);
		super.onStop();
	}
	//endregion
}

/*
 * Shows identity data from a serialized inquiry result passed in the intent and lets the user
 * confirm it. setupData pulls that result into a field, and setupLayout binds each detail row to
 * it and wires two checkboxes and a confirm button. On confirm, a ticked address checkbox copies
 * the identity address into the mailing-address part of the inherited confirmation bean, closes
 * the two upload screens through their static references and opens the upload screen again;
 * otherwise the mailing-address screen opens. A static reference to the live instance lets other
 * screens reach it.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class PALoanConfirmYourIdentity extends BasePreApprLoanActivity {
	/**
	 * Static handle to the running instance, set in setupData and cleared in onDestroy, so other
	 * screens can reach it.
	 */
	public static Activity activity;
	SPALInquiryCheckNIK spalInquiryCheckNIK;
	GreatMBTextView3T gtv3Name,gtv3Occupation,gtv3BirthPlace,gtv3BirthDate,gtv3Address
	,gtv3Province,gtv3kabupaten,gtv3Kecamatan,gtv3keluarahan,gtv3RT,gtv3RW,gtv3PostalCode;
	GreatMBCheckBoxView gcbAddressSameWithKTP,gcbAgreeInfoAbove;
	GreatMBButtonView gbtnConfirm;
	@Override
	protected void setupData() {
		activity = this;
		// The extra is read only when present; without it the field stays null and every binding
		// in setupLayout would throw, so callers must pass it.
		if(getIntent().getSerializableExtra("PAL_DUKCAPILDATAORI")!=null){
			spalInquiryCheckNIK = (SPALInquiryCheckNIK)getIntent().getSerializableExtra("PAL_DUKCAPILDATAORI");
		}
	}

	@Override
	protected int innerContentId() {
		return R.layout.activity_pal_confirm_your_identity;
	}

	@Override
	protected void setupLayout() {
		showBack();
		showTitle(getString(R.string.mb2_pal_confirm_your_identity_title));
		setTopbarWhite();
		
		gtv3Name = (GreatMBTextView3T) findViewById(R.id.gtv3Name);
		gtv3Occupation = (GreatMBTextView3T) findViewById(R.id.gtv3Occupation);
		gtv3BirthPlace = (GreatMBTextView3T) findViewById(R.id.gtv3BirthPlace);
		gtv3BirthDate = (GreatMBTextView3T) findViewById(R.id.gtv3BirthDate);
		gtv3Address= (GreatMBTextView3T) findViewById(R.id.gtv3Address);
		gtv3Province= (GreatMBTextView3T) findViewById(R.id.gtv3Province);
		gtv3kabupaten= (GreatMBTextView3T) findViewById(R.id.gtv3kabupaten);
		gtv3Kecamatan= (GreatMBTextView3T) findViewById(R.id.gtv3Kecamatan);
		gtv3keluarahan= (GreatMBTextView3T) findViewById(R.id.gtv3keluarahan);
		gtv3RT= (GreatMBTextView3T) findViewById(R.id.gtv3RT);
		gtv3RW= (GreatMBTextView3T) findViewById(R.id.gtv3RW);
		gtv3PostalCode= (GreatMBTextView3T) findViewById(R.id.gtv3PostalCode);
		
		gcbAddressSameWithKTP = (GreatMBCheckBoxView) findViewById(R.id.gcbAddressSameWithKTP);
		gcbAgreeInfoAbove = (GreatMBCheckBoxView) findViewById(R.id.gcbAgreeInfoAbove);
		gbtnConfirm = (GreatMBButtonView) findViewById(R.id.gbtnConfirm);
		
		// Every row reads from the same original identity record, and the getter chain needs both
		// the onboarding form and that record to be non-null.
		gtv3Name.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getNamaLengkap());
		gtv3Occupation.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getJenisPekerjaan());
		gtv3BirthPlace.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getTempatLahir());
		gtv3BirthDate.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getTanggalLahir());
		gtv3Address.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getAlamat());
		gtv3Province.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getProvinsiName());
		gtv3kabupaten.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKabName());
		gtv3Kecamatan.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKecamatanName());
		gtv3keluarahan.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKelurahanName());
		gtv3RT.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getNoRT());
		gtv3RW.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getNoRW());
		gtv3PostalCode.setMiddleText(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKodePos());
		
		
		gcbAddressSameWithKTP.setDescription(getString(R.string.mb2_pal_confirm_your_identity_radio_btn_address_same_ktp));
		gcbAddressSameWithKTP.getCheckBox().setOnClickListener(onAddressSameClickListener);

		gcbAgreeInfoAbove.setDescription(getString(R.string.mb2_pal_confirm_your_identity_radio_btn_agree_info_above));
		gcbAgreeInfoAbove.getCheckBox().setOnClickListener(onAgreeInfoClickListener);

		// The button starts with the disabled look, and only the agree checkbox listener changes
		// it.
		gbtnConfirm.updateEnabledColor(false);
		gbtnConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The address checkbox alone decides the route: ticked means the identity address
				// also serves as the mailing address.
				if(gcbAddressSameWithKTP.getCheckBox().isChecked()){
					// Copies eight address fields into the shared bean, so later screens that read
					// the mailing address see the identity values, such as the RT and RW shown on
					// this page.
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setAddress
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getAlamat());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setProvince
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getProvinsiName());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setDistrictCity
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKabName());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setKecamatan
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKecamatanName());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setKelurahan
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKelurahanName());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setPostalCode
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getKodePos());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setRt
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getNoRT());
					PALoanConfirmYourIdentity.this.MpalConfirmationBean.getSubBeanMailingAddress().setRw
					(spalInquiryCheckNIK.getAccountOnBoardingForm().getDukcapilDataOri().getNoRW());

					// Both static references must point at live instances here, because finish is
					// called on them directly; closing them first means the new upload screen
					// replaces them instead of stacking on top.
					PALPicViewKTPActivity.activity.finish();
					PALoanUploadDocActivity.activity.finish();

					Intent next = new Intent(PALoanConfirmYourIdentity.this,PALoanUploadDocActivity.class);
					nextWithRefreshSessionFinish(next);
				}else{
					// Unticked: the user enters a separate mailing address on the next screen.
					Intent next = new Intent(PALoanConfirmYourIdentity.this,PALoanMailingAddress.class);
					nextWithRefreshSession(next);
				}
			}
		});
		
	}
	
	// The checkbox state is only read when the confirm button is pressed
	private View.OnClickListener onAddressSameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Copies the agree checkbox state to the button colour after each tap: ticked gives true and
	 * unticked gives false.
	 */
	private View.OnClickListener onAgreeInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (gcbAgreeInfoAbove.getCheckBox().isChecked())
				gbtnConfirm.updateEnabledColor(true);
			else
				gbtnConfirm.updateEnabledColor(false);

		}
	};

	@Override
	protected void onDestroy() {
		// Clears the static handle only while it still points to this instance, so a newer
		// instance registered in the meantime keeps its reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}

/*
 * Collects the emergency contact for the pre-approved loan application: name, phone, relationship,
 * street address, RT/RW, and a chain of region fields (province, kabupaten, kecamatan, kelurahan)
 * that ends in a looked-up postal code. Each region level is fetched with searchPostalCode using
 * the levels already chosen, picked in ShareSearchActivity, and written back in onActivityResult,
 * which clears every level below the one changed. Text watchers, the relationship popup and the
 * region results all call checkMandatoryField to refresh the Continue button's enabled look.
 * setupLayout relies on setupData having already set fromCache to decide whether to refill the
 * views from MpalConfirmationBean. Both Continue and the quit dialog copy the views back into that
 * bean.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

/**
 * Implements the dialog button listener so that the quit-and-cache dialog can save partial input
 * into the shared bean before leaving.
 */
public class PALoanEmergencyContact extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Views bound in setupLayout; the input layouts are typed by the user, while the text layouts
     * below are filled only by the relationship popup or the region pickers.
     */
    GreatMBInputLayout gilContactName, gilContactPhoneNum, gilContactAddress, gilRT, gilRW, gilPostalCode;
    GreatMBButtonView gbtnCancel, gbtnContinue;
    GreatMBTextLayout gtlContactRelationship, gtlContactProvince, gtlContactKabupaten, gtlContactKecamatan, gtlContactKelurahan;

    /**
     * Request codes for the four region pickers; onActivityResult tells the results apart only by
     * these values, so each must stay distinct.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10780;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10781;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10782;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10783;

    /**
     * Set by setupData when this page's tag is already in pageCacheList, meaning the user is
     * returning to a cached application; setupLayout then refills the views from
     * MpalConfirmationBean.
     */
    private boolean fromCache = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_emergency_contact;
    }

    /**
     * Registers this page in the shared page list. The loop has no break, so one or several
     * matches both just set fromCache. On a first visit the tag is appended to the existing list.
     * On a return the list is rebuilt as the fixed sequence of earlier pages plus this one,
     * choosing the business page by customer type. Example: a returning customer whose type is
     * "payroll" in any letter case gets eight entries, with PAL_PAYROLLBUSINESSACTIVITY as the
     * seventh and this page as the last.
     */
    @Override
    protected void setupData() {
        // Same tag string that the loop below searches for and that is added to the list.
        pageCache = "PAL_EMERGENCYCONTACTACTIVITY";
        for (int i = 0; i < pageCacheList.size(); i++) {
            if (pageCacheList.get(i).equalsIgnoreCase("PAL_EMERGENCYCONTACTACTIVITY")) {
                fromCache = true;
            }
        }
        if (!fromCache) {
            pageCacheList.add("PAL_EMERGENCYCONTACTACTIVITY");
        } else {
            pageCacheList = new ArrayList<String>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
            // equalsIgnoreCase makes the match case-insensitive; every other customer type,
            // including an empty one, takes the regular business page.
            if (MspalStep2.getCustomerType().equalsIgnoreCase("PAYROLL")) {
                pageCacheList.add("PAL_PAYROLLBUSINESSACTIVITY");
            } else {
                pageCacheList.add("PAL_REGULARBUSINESSACTIVITY");
            }
            pageCacheList.add("PAL_EMERGENCYCONTACTACTIVITY");
        }
    }

    /**
     * Binds the views, sets headers, hints, limits and listeners, and wires Continue. It then
     * restores the cached values when fromCache is true. Continue starts with a disabled look, and
     * only checkMandatoryField changes that look afterwards.
     */
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_emergency_contact_title));
        setTopbarWhite();

        gilContactName = (GreatMBInputLayout) findViewById(R.id.gilContactName);
        gilContactPhoneNum = (GreatMBInputLayout) findViewById(R.id.gilContactPhoneNum);
        gtlContactRelationship = (GreatMBTextLayout) findViewById(R.id.gtlContactRelationship);
        gilContactAddress = (GreatMBInputLayout) findViewById(R.id.gilContactAddress);
        gtlContactProvince = (GreatMBTextLayout) findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = (GreatMBTextLayout) findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = (GreatMBTextLayout) findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = (GreatMBTextLayout) findViewById(R.id.gtlContactKelurahan);
        gilRT = (GreatMBInputLayout) findViewById(R.id.gilRT);
        gilRW = (GreatMBInputLayout) findViewById(R.id.gilRW);
        gilPostalCode = (GreatMBInputLayout) findViewById(R.id.gilPostalCode);

        gbtnCancel = (GreatMBButtonView) findViewById(R.id.gbtnCancel);
        gbtnContinue = (GreatMBButtonView) findViewById(R.id.gbtnContinue);


        gilContactName.setHeaderText(getString(R.string.mb2_pal_emergency_contact_contact_name));
        gilContactName.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_contact_name));
        // Each typed mandatory field reruns checkMandatoryField after every edit, so the Continue
        // look tracks the current input without any separate submit check.
        gilContactName.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        // Contact name is capped at 20 characters; the address below is capped at 40.
        gilContactName.getContentInput().setMaxLength(20);

        gilContactPhoneNum.setHeaderText(getString(R.string.mb2_pal_emergency_contact_contact_phone));
        gilContactPhoneNum.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        gilContactPhoneNum.getContentInput().isNumeric();
        gilContactPhoneNum.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_contact_phone));

        // Relationship is picked from a popup list instead of being typed, so it has no text
        // watcher. Its popup callback calls checkMandatoryField instead.
        gtlContactRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRelationshipList(v);
            }
        });
        gtlContactRelationship.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gilContactAddress.setHeaderText(getString(R.string.mb2_pal_emergency_contact_contact_address));
        gilContactAddress.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_contact_address));
        gilContactAddress.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        gilContactAddress.getContentInput().setMaxLength(40);

        // Each region field opens a picker. The picker methods return without a request while any
        // higher level is still empty, so the user has to fill the levels from the top down.
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList(v);
            }
        });
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList(v);
            }
        });
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList(v);
            }
        });
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList(v);
            }
        });
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gilRT.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rt));
        gilRT.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rt));
        // RT and RW get watchers too, but checkMandatoryField never reads them, so they stay
        // optional for the Continue look.
        gilRT.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        gilRT.getContentInput().isNumeric(4);

        gilRW.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rw));
        gilRW.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rw));
        gilRW.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        gilRW.getContentInput().isNumeric(4);

        gilPostalCode.setHeaderText(getString(R.string.mb2_pal_emergency_contact_postal_code));
        gilPostalCode.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_postal_code));
        // The postal code has no text watcher and its click is disabled. It is filled by
        // populatePostalCode or by the cache restore, and both of those paths call
        // checkMandatoryField themselves.
        gilPostalCode.getContentInput().isNumeric(5);
        gilPostalCode.setContentDisableClick();

        // Cancel uses the listener inherited from the base activity.
        gbtnCancel.setOnClickListener(onClickListener_cache);

        gbtnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A failed validation stops here before anything is written to the bean or any
                // navigation happens.
                if (localValidation() == false) return;

                // Copies the current view values into the shared confirmation bean. Relationship
                // is not copied here because callRelationshipList stores it as soon as it is
                // picked.
                MpalConfirmationBean.getSubBeanEmergencyContact().setEmergencyContactName(gilContactName.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanEmergencyContact().setEmergencyContactPhone(gilContactPhoneNum.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setAddress(gilContactAddress.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setProvince(gtlContactProvince.getContentText());
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setDistrictCity(gtlContactKabupaten.getContentText());
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setKecamatan(gtlContactKecamatan.getContentText());
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setKelurahan(gtlContactKelurahan.getContentText());
                // A null check on toString() result never fails, so RT and RW are copied even when
                // empty.
                if(gilRT.getContentInput().getText().toString() != null) {
                    MpalConfirmationBean.getSubBeanEmergencyContactAddress().setRt(gilRT.getContentInput().getText().toString());
                }
                if(gilRW.getContentInput().getText().toString() != null) {
                    MpalConfirmationBean.getSubBeanEmergencyContactAddress().setRw(gilRW.getContentInput().getText().toString());
                }
                MpalConfirmationBean.getSubBeanEmergencyContactAddress().setPostalCode(gilPostalCode.getContentInput().getText().toString());

                // Moves on to the confirmation page through the base class helper that also
                // refreshes the session.
                Intent intent = new Intent(PALoanEmergencyContact.this, PALoanConfirmation.class);
                nextWithRefreshSession(intent);
            }
        });
        gbtnContinue.updateEnabledColor(false);

        // Each view is refilled only when its stored value is non-null, so missing values keep the
        // hint. Setting text on the typed inputs fires their watchers, and the final
        // checkMandatoryField call covers the relationship, the region layouts and the postal
        // code, which have no watchers.
        if (fromCache) {
            if (MpalConfirmationBean.getSubBeanEmergencyContactAddress() != null) {
                if (MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName() != null) {
                    gilContactName.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone() != null) {
                    gilContactPhoneNum.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship() != null) {
                    gtlContactRelationship.setContentText(MpalConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getAddress() != null) {
                    gilContactAddress.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getAddress());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getProvince() != null) {
                    gtlContactProvince.setContentText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getProvince());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity() != null) {
                    gtlContactKabupaten.setContentText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan() != null) {
                    gtlContactKecamatan.setContentText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan() != null) {
                    gtlContactKelurahan.setContentText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getRt() != null) {
                    gilRT.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getRt());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getRw() != null) {
                    gilRW.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getRw());
                }

                if (MpalConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode() != null) {
                    gilPostalCode.getContentInput().setText(MpalConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode());
                }

            }
            checkMandatoryField();
        }
    }

    /**
     * Builds the relationship options from the MapPojo list of the first element of
     * MspalStep2.getPecr() and shows them in a PopListView anchored at the tapped view. On
     * selection it reads list.get(position), stores the value in both the view and
     * MpalConfirmationBean at once, then rechecks the mandatory fields.
     */
    private void callRelationshipList(View v) {
        final ArrayList<MapPojo> list = new ArrayList<MapPojo>();
        for (int i = 0; i < MspalStep2.getPecr().get(0).getMapPojo().size(); i++) {
            list.add(MspalStep2.getPecr().get(0).getMapPojo().get(i));
        }

        new PopListView(this, v, list, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo pojo) {
                gtlContactRelationship.setContentText(list.get(position).getValue());
                MpalConfirmationBean.getSubBeanEmergencyContact().setEmergencyContactRelationship(list.get(position).getValue());
                checkMandatoryField();
            }
        });
    }

    /**
     * Province is the top level, so all four search keys are empty. The loading indicator shown
     * here is closed in the callback, which hands the province names to the search screen.
     */
    private void callProvinceList(final View v) {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode uiResultBean) {
                Loading.cancelLoading();
                callProvinceList2(v, uiResultBean.getProvince().getLsData());
            }
        });
    }

    /**
     * Needs a non-null, non-empty province, otherwise nothing happens. It sends the province with
     * the three lower keys empty and receives the kabupaten list.
     */
    private void callKabupatenList(final View v) {
        if (gtlContactProvince.getContentText() == null || gtlContactProvince.getContentText().length() <= 0)
            return;

        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode uiResultBean) {
                Loading.cancelLoading();
                callKabupatenList2(v, uiResultBean.getKabupaten().getLsData());
            }
        });
    }

    /**
     * Province and kabupaten must both be non-null before their lengths are read, which is why the
     * null checks come first. Any empty level ends the call before a request is made.
     */
    private void callKecamatanList(final View v) {
        if (gtlContactProvince.getContentText() == null || gtlContactKabupaten.getContentText() == null) return;
        if (gtlContactProvince.getContentText().length() <= 0 || gtlContactKabupaten.getContentText().length() <= 0)
            return;

        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode uiResultBean) {
                Loading.cancelLoading();
                callKecamatanList2(v, uiResultBean.getKecamatan().getLsData());
            }
        });
    }

    /**
     * The same pattern one level deeper: province, kabupaten and kecamatan are all required and
     * sent, and only the kelurahan key is left empty.
     */
    private void callKelurahanList(final View v) {
        if (gtlContactProvince.getContentText() == null || gtlContactKabupaten.getContentText() == null || gtlContactKecamatan.getContentText() == null)
            return;
        if (gtlContactProvince.getContentText().length() <= 0 || gtlContactKabupaten.getContentText().length() <= 0 || gtlContactKecamatan.getContentText().length() <= 0)
            return;

        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode uiResultBean) {
                Loading.cancelLoading();
                callKelurahanList2(v, uiResultBean.getKelurahan().getLsData());
            }
        });
    }

    /**
     * Each ...List2 method only supplies the picker title and the request code that
     * onActivityResult later matches.
     */
    private void callProvinceList2(View v, ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), list, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(View v, ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), list, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(View v, ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), list, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(View v, ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), list, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps each name in a MapPojo keyed by its index as a string, so ["X","Y"] becomes ("0","X")
     * and ("1","Y"). The list is passed to ShareSearchActivity under "key search data". The
     * resultCode argument is used as the request code of startActivityForResult. Loading is
     * cancelled again here even though each caller already closed it.
     */
    private void startSearchActivity(Context context, final String titie, ArrayList<String> arraylist, int resultCode) {
        Loading.cancelLoading();
        ArrayList<MapPojo> list = new ArrayList<MapPojo>();
        for (int i = 0; i < arraylist.size(); i++) {
            list.add(new MapPojo(i + "", arraylist.get(i)));
        }
        Intent i = new Intent(context, ShareSearchActivity.class);
        ShareSearchActivity.ShareSearchValue vObject = new ShareSearchActivity.ShareSearchValue(titie, "", "", "", list);
        i.putExtra("key search data", vObject);
        ((BaseActivity) context).startActivityForResult(i, resultCode);
    }

    /**
     * Applies a region chosen in ShareSearchActivity, read from the "key search result" extra. A
     * new choice at any level clears every level below it and the postal code, because those
     * values were picked under the old parent. Example: picking a new province after all four
     * levels were set leaves only the province filled, and the Continue look stays disabled until
     * the rest are picked again. Choosing a kelurahan triggers the postal code lookup instead.
     * checkMandatoryField runs for every result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                MapPojo vObject = (MapPojo) data.getSerializableExtra("key search result");
                if (vObject != null) {
                    gtlContactProvince.setContentText(vObject.getValue());
                    gtlContactKabupaten.setContentText("");
                    gtlContactKecamatan.setContentText("");
                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo vObject = (MapPojo) data.getSerializableExtra("key search result");
                if (vObject != null) {
                    gtlContactKabupaten.setContentText(vObject.getValue());
                    gtlContactKecamatan.setContentText("");
                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo vObject = (MapPojo) data.getSerializableExtra("key search result");
                if (vObject != null) {
                    gtlContactKecamatan.setContentText(vObject.getValue());
                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            if (data.hasExtra("key search result")) {
                MapPojo vObject = (MapPojo) data.getSerializableExtra("key search result");
                if (vObject != null) {
                    gtlContactKelurahan.setContentText(vObject.getValue());
                    populatePostalCode();
                }
            }
        }
        checkMandatoryField();
    }

    /**
     * Sends all four chosen levels and writes the returned postal code into the field. Because
     * that field has no watcher, the callback calls checkMandatoryField itself. Until the response
     * arrives, the field stays empty from the earlier clearing.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode uiResultBean) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(uiResultBean.getPostalCode());
                checkMandatoryField();
            }
        });
    }

    /**
     * Null checks run first so the length checks after them cannot fail on a missing value.
     * Mandatory are name, phone, relationship, address, the four region levels and the postal
     * code, while RT and RW are left out. Any null or empty one gives the disabled look; only when
     * all are filled does the button get its enabled look.
     */
    private void checkMandatoryField() {
        if (gilContactName.getContentInput() == null ||
                gilContactPhoneNum.getContentInput() == null ||
                gtlContactRelationship.getContentText() == null ||
                gilContactAddress.getContentInput() == null ||
                gtlContactProvince.getContentText() == null ||
                gtlContactKabupaten.getContentText() == null ||
                gtlContactKecamatan.getContentText() == null ||
                gtlContactKelurahan.getContentText() == null ||
                gilPostalCode.getContentInput() == null
                ) {
            gbtnContinue.updateEnabledColor(false);
            return;
        }
        if (gilContactName.getContentInput().length() <= 0 ||
                gilContactPhoneNum.getContentInput().length() <= 0 ||
                gtlContactRelationship.getContentText().length() <= 0 ||
                gilContactAddress.getContentInput().length() <= 0 ||
                gtlContactProvince.getContentText().length() <= 0 ||
                gtlContactKabupaten.getContentText().length() <= 0 ||
                gtlContactKecamatan.getContentText().length() <= 0 ||
                gtlContactKelurahan.getContentText().length() <= 0 ||
                gilPostalCode.getContentInput().getText().length() <= 0
                ) {
            gbtnContinue.updateEnabledColor(false);
        } else {
            gbtnContinue.updateEnabledColor(true);
        }
    }

    /**
     * Handles only the "key dialog quit and cache" tag; other tags fall through unchanged. On the
     * "key action quit" action, only non-empty fields are written, so a blank field never
     * overwrites a value saved earlier. storeCachePAL is then called. The dialog is dismissed for
     * every action under this tag, including ones that save nothing.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBean) {
        String tag = uiDialogBean.getTag();
        switch (tag) {
            case "key dialog quit and cache":
                if (uiDialogBean.getActionId().equalsIgnoreCase("key action quit")) {
                    if (gilContactName.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContact().setEmergencyContactName(gilContactName.getContentInput().getText().toString());
                    }
                    if (gilContactPhoneNum.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContact().setEmergencyContactPhone(gilContactPhoneNum.getContentInput().getText().toString());
                    }
                    if (gilContactAddress.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setAddress(gilContactAddress.getContentInput().getText().toString());
                    }
                    // The region layouts can return null, so they need a null check before their
                    // length is read, unlike the typed inputs above.
                    if (gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setProvince(gtlContactProvince.getContentText());
                    }
                    if (gtlContactKabupaten.getContentText() != null && gtlContactKabupaten.getContentText().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setDistrictCity(gtlContactKabupaten.getContentText());
                    }
                    if (gtlContactKecamatan.getContentText() != null && gtlContactKecamatan.getContentText().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setKecamatan(gtlContactKecamatan.getContentText());
                    }
                    if (gtlContactKelurahan.getContentText() != null && gtlContactKelurahan.getContentText().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setKelurahan(gtlContactKelurahan.getContentText());
                    }
                    if (gilRT.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setRt(gilRT.getContentInput().getText().toString());
                    }
                    if (gilRW.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setRw(gilRW.getContentInput().getText().toString());
                    }
                    if (gilPostalCode.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanEmergencyContactAddress().setPostalCode(gilPostalCode.getContentInput().getText().toString());
                    }

                    storeCachePAL();
                }
                dialogDismiss();
                break;
        }
    }

    /**
     * Checks the contact name with isValidSymbolAlias and the address with isValidAddress, and
     * stops at the first failure. Phone, RT, RW and postal code are not checked here; they rely
     * only on their input settings and the mandatory check.
     */
    private boolean localValidation() {
        if (!MB2Validate.isValidSymbolAlias(this, gilContactName.getContentInput().getText().toString()))
            return false;

        if (!MB2Validate.isValidAddress(this, gilContactAddress.getContentInput().getText().toString()))
            return false;

        return true;
    }

    /**
     * Each lifecycle override notifies the com.dynatrace callback class with this activity before
     * calling the superclass method.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    /**
     * Same order as onCreate: the callback is notified first, then the superclass method runs.
     */
    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    /**
     * Forwards the post-resume event to the callback, then to the superclass.
     */
    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    /**
     * Forwards the stop event to the callback, then to the superclass, the same as the other
     * overrides.
     */
    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}

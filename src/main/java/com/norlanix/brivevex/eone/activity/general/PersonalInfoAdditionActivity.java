/*
 * Collects three extra personal details (last education, number of dependants and home status)
 * from pop-up lists, then on Next sends the user's KTP data to the server, uploads the KTP image
 * and opens UploadDocumentActivity. setupData fills the beans from saved state or from the
 * launching intent. initViews reads personalInfo and retrieveParams, so both must already be set
 * when it runs. Each picker writes into personalInfo and re-checks the Next button. inflateContent
 * chooses a request from the edited fields and ktpInfo, and every successful request ends in
 * uploadKtpImage. One server error status shows a branch dialog instead, and the user's choice
 * returns through onActionSelected.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.PersonalInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SKTPInfo;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SDukcapilTimeOut;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.storage.CacheStore.ProductCache;
import com.norlanix.brivevex.eone.storage.CacheStore.UserInputCache;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PersonalInfoAdditionActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback
{
    /**
     * Option lists for the three pickers, read from the product cache. It is not saved in the
     * bundle, so it is reloaded from the cache each time the activity is created.
     */
    private SRetrieveParams retrieveParams;
    /**
     * KTP data as first received, used as the baseline when finding edited fields. When it is
     * null, or its time-out flag is set, the Dukcapil time-out inquiry is used instead of the
     * edited-data submit.
     */
    private SKTPInfo ktpInfo;
    /**
     * Holds the user's values, including the three chosen here, plus the screening flags returned
     * by the server. It is passed on to UploadDocumentActivity.
     */
    private PersonalInfoBean personalInfo;//KTP Result Info
    /**
     * Supplies the KTP number and is the image record that gets uploaded. It receives the returned
     * uuid and the completed flag before it is forwarded.
     */
    private ImageInfoListRB ktpResultBean;
    /**
     * User input loaded from the user-input cache. Its general info supplies the reference number
     * for every request.
     */
    private CacheUserInputRequestBean cacheUserInput;
    /**
     * Not read or changed here, only carried from the incoming intent or the saved state to the
     * next screen.
     */
    private boolean postalCodeFlag;

    /**
     * Uses the same keys that setupData reads, so a recreated activity gets back the picks made
     * before recreation. The two cached objects are not saved because setupData reloads them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key ktp info", ktpInfo);
        outState.putSerializable("key result ktp info", personalInfo);
        outState.putSerializable("key ktp result bean", ktpResultBean);
        outState.putBoolean("key postal code", postalCodeFlag);
    }

    @Override
    protected void setupData()
    {
        cacheUserInput = UserInputCache.getUserInput(this);
        retrieveParams = ProductCache.getRetrieveParams(this);
        // Saved state wins over the intent, because the saved beans may already hold picks the
        // intent never had.
        if (savedState != null)
        {
            ktpInfo = (SKTPInfo) savedState.getSerializable("key ktp info");
            personalInfo = (PersonalInfoBean) savedState.getSerializable("key result ktp info");
            ktpResultBean = (ImageInfoListRB) savedState.getSerializable("key ktp result bean");
            postalCodeFlag = savedState.getBoolean("key postal code", false);
        }
        else
        {
            ktpInfo = (SKTPInfo) getIntent().getSerializableExtra("key ktp info");
            personalInfo = (PersonalInfoBean) getIntent().getSerializableExtra("key result ktp info");
            ktpResultBean = (ImageInfoListRB) getIntent().getSerializableExtra("key ktp result bean");
            postalCodeFlag = getIntent().getBooleanExtra("key postal code", false);
        }
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.eo_activity_personal_addition_info;
    }

    @Override
    public void initViews()
    {
        setTitle2(getString(R.string.eo_lbl_personalInfoCaps));
        setBackButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshSessionAndFinish();
            }
        });

        ((GreatEOTextLayout) findViewById(R.id.gtlLastEduction)).setInputContent(personalInfo.getLastEducation());
        // Each click builds a new PopListView from the education options anchored on this field.
        // The choice is written to the view and to personalInfo.
        findViewById(R.id.gtlLastEduction).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                new PopListView(PersonalInfoAdditionActivity.this, view,
                        retrieveParams.getLsEducation().getMapPojo(),
                        new PopListView.OnSelectedMapPojoPosition()
                        {
                            @Override
                            public void onSelected(int position, MapPojo pojo)
                            {
                                ((GreatEOTextLayout) view).setInputContent(pojo.getValue());
                                // Stores the option's key value, while the text field shows its
                                // display value. The dependants and home-status pickers store the
                                // display value instead.
                                personalInfo.setLastEducation(pojo.getKeyValue());
                                // Re-checking after every pick lets Next enable as soon as the
                                // third field is filled.
                                updateNextButton();
                            }
                        });
            }
        });

        ((GreatEOTextLayout) findViewById(R.id.gtlNoDependants)).setInputContent(personalInfo.getNoOfDependents());
        findViewById(R.id.gtlNoDependants).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                new PopListView(PersonalInfoAdditionActivity.this, view,
                        retrieveParams.getLsNumberOfDependants().getMapPojo(),
                        new PopListView.OnSelectedMapPojoPosition()
                        {
                            @Override
                            public void onSelected(int position, MapPojo pojo)
                            {
                                ((GreatEOTextLayout) view).setInputContent(pojo.getValue());
                                personalInfo.setNoOfDependents(pojo.getValue());
                                updateNextButton();
                            }
                        });
            }
        });

        ((GreatEOTextLayout) findViewById(R.id.gtlHomeCurrenStatus)).setInputContent(personalInfo.getHomeCurrentStatus());
        findViewById(R.id.gtlHomeCurrenStatus).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                new PopListView(PersonalInfoAdditionActivity.this, view,
                        retrieveParams.getLsHomeCurrentStatus().getMapPojo(),
                        new PopListView.OnSelectedMapPojoPosition()
                        {
                            @Override
                            public void onSelected(int position, MapPojo pojo)
                            {
                                ((GreatEOTextLayout) view).setInputContent(pojo.getValue());
                                personalInfo.setHomeCurrentStatus(pojo.getValue());
                                updateNextButton();
                            }
                        });
            }
        });

        // Sets the first button state from the values already in personalInfo. For example, a bean
        // restored with all three fields filled enables Next at once.
        updateNextButton();
    }

    /**
     * Chooses the server path from the edited fields. An empty map skips straight to the image
     * upload. A null ktpInfo or a set time-out flag goes through the time-out inquiry. Otherwise
     * only the changed fields are submitted. Each success path reaches uploadKtpImage.
     */
    private void inflateContent()
    {
        HashMap paramMap = buildEditedFields(personalInfo);
        // The loading indicator is shown before any request. It is cancelled in the image-upload
        // result, or in the account-creation result on the branch path.
        Loading.showLoading(this);
        if (paramMap.size() > 0)
        {
            if (ktpInfo == null)
            {
                inquireDukcapilTimeOut(cacheUserInput.getGeneralInfo(), ktpResultBean.getKtpNumber(), paramMap);
            }
            else if (ktpInfo.isTimeOutFlag())
            {
                inquireDukcapilTimeOut(cacheUserInput.getGeneralInfo(), ktpResultBean.getKtpNumber(), paramMap);
            }
            else
            {
                // The edited fields are sent under the reference number. The response is cast but
                // not inspected, and the image upload follows.
                new SetupWS().accountOnBoardingSubmitEditedDataDukcapil(
                        cacheUserInput.getGeneralInfo().getReferenceNumber(), paramMap, new SimpleSoapResult(this)
                        {
                            @Override
                            public void taskEndResult(SoapShareBaseBean soapShareBaseBean)
                            {
                                handleDukcapilResult((SDukcapilTimeOut) soapShareBaseBean);
                            }

                            public void handleDukcapilResult(SDukcapilTimeOut sDukcapilTimeOut)
                            {
                                uploadKtpImage();
                            }
                        });
            }
        }
        else
        {
            // Nothing differs from the KTP baseline, so no data call is made.
            uploadKtpImage();
        }
    }

    /**
     * Sends a one-element list holding ktpResultBean. Only the first returned uuid is kept. If the
     * uuid list is empty, loading is cancelled and the screen stays put without navigating.
     */
    private void uploadKtpImage()
    {
        new SetupWS().accountOnBoardingSubmitOCRImage(
                new ArrayList<>(Arrays.asList(ktpResultBean)),
                cacheUserInput.getGeneralInfo().getReferenceNumber(), new SimpleSoapResult(this)
                {
                    @Override
                    public void taskEndResult(final SoapShareBaseBean soapShareBaseBean)
                    {
                        handleImageResult((SImageReturn) soapShareBaseBean);
                    }

                    public void handleImageResult(SImageReturn response)
                    {
                        Loading.cancelLoading();
                        if (response.getUuid().size() > 0)
                        {
                            ktpResultBean.setUuid(response.getUuid().get(0));
                            goToUploadDocument();
                        }
                    }
                });
    }

    private void inquireDukcapilTimeOut(
            GeneralInfoRB generalInfo, String ktpNumber, HashMap paramMap)
    {
        new SetupWS().accountOnBoardingInquiryDukcapilTimeOut(generalInfo, ktpNumber, paramMap,
                new SimpleSoapResult(this)
                {
                    // Returned through isSkipError. It is set to true only after the status
                    // handled in handleDukcapilError, and reset to false for any other code.
                    boolean skipErrorFlag = false;

                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean)
                    {
                        handleDukcapilResult((SDukcapilTimeOut) soapShareBaseBean);
                    }

                    @Override
                    public void taskEndServerError(SoapShareBaseBean soapShareBaseBean, boolean isSKNError)
                    {
                        handleDukcapilError((SDukcapilTimeOut) soapShareBaseBean, isSKNError);
                    }

                    @Override
                    public boolean isSkipError()
                    {
                        return skipErrorFlag;
                    }

                    // Copies the four screening flags into personalInfo, calls the activity's
                    // preExecuteFlow, then starts the image upload that leads to the next screen.
                    public void handleDukcapilResult(SDukcapilTimeOut sDukcapilTimeOut)
                    {
                        personalInfo.setBlacklist(sDukcapilTimeOut.isBlacklist());
                        personalInfo.setDPN(sDukcapilTimeOut.isDPN());
                        personalInfo.setListType(sDukcapilTimeOut.getListType());
                        personalInfo.setHighRisk(sDukcapilTimeOut.isHighRisk());
                        PersonalInfoAdditionActivity.this.preExecuteFlow();
                        uploadKtpImage();
                    }

                    public void handleDukcapilError(SDukcapilTimeOut sDukcapilTimeOut, boolean isSKNError)
                    {
                        switch (sDukcapilTimeOut.getObHeader().getStatusCode())
                        {
                            // For this status code the returned KTP info and screening flags are
                            // cached, the flags kept in personalInfo too, and the branch dialog is
                            // shown. The user's choice comes back through onActionSelected with
                            // the tag "key dialog branch".
                            case "MIB.0000136":
                                cacheUserInput.setKtpInfoRB(sDukcapilTimeOut.getKtpInfo());
                                cacheUserInput.getGeneralInfo().setHighRisk(sDukcapilTimeOut.isHighRisk());
                                cacheUserInput.getGeneralInfo().setDPN(sDukcapilTimeOut.isDPN());
                                cacheUserInput.getGeneralInfo().setBlacklist(sDukcapilTimeOut.isBlacklist());
                                cacheUserInput.getGeneralInfo().setListType(sDukcapilTimeOut.getListType());
                                personalInfo.setBlacklist(sDukcapilTimeOut.isBlacklist());
                                personalInfo.setDPN(sDukcapilTimeOut.isDPN());
                                personalInfo.setListType(sDukcapilTimeOut.getListType());
                                personalInfo.setHighRisk(sDukcapilTimeOut.isHighRisk());
                                showDialog(DialogFactory.branchDialog(PersonalInfoAdditionActivity.this,
                                        sDukcapilTimeOut.getErrorTitle(), sDukcapilTimeOut.getErrorContent(),
                                        false));
                                // Marks this error as handled here, because the branch dialog
                                // replaces normal continuation.
                                skipErrorFlag = true;
                                break;
                            default:
                                // Any other status code leaves the error unhandled by this
                                // callback.
                                skipErrorFlag = false;
                        }
                    }
                });
    }

    /**
     * Works in two modes. If the time-out flag or KTP-valid flag is set, every field is sent.
     * Otherwise only fields that differ from ktpInfo's KTP data, ignoring case, are sent. For
     * example, "Jl. Merdeka" against "JL. MERDEKA" counts as unchanged. In that mode ktpInfo and
     * its field values must be non-null, or the comparisons throw.
     */
    private HashMap buildEditedFields(PersonalInfoBean result)
    {
        HashMap<String, String> paramMap = new HashMap<>();

        if (result.isTimeOutFlag() || result.isKtpValid())
        {
            fillRequestMap(paramMap, result);
        }
        else
        {
            if (!ktpInfo.getKtpInfo().getNamaLengkap().equalsIgnoreCase(result.getNamaLengkap()))
            {
                paramMap.put("namaLengkap", result.getNamaLengkap());
            }
            if (!ktpInfo.getKtpInfo().getNamaLengkapIbu().equalsIgnoreCase(result.getNamaLengkapIbu()))
            {
                paramMap.put("namaLengkapIbu", result.getNamaLengkapIbu());
            }
            if (!ktpInfo.getKtpInfo().getTempatLahir().equalsIgnoreCase(result.getTempatLahir()))
            {
                paramMap.put("tempatLahir", result.getTempatLahir());
            }
            if (!ktpInfo.getKtpInfo().getTanggalLahir().equalsIgnoreCase(result.getTanggalLahir()))
            {
                paramMap.put("tanggalLahir", result.getTanggalLahir());
            }
            if (!ktpInfo.getKtpInfo().getJenisKelamin().equalsIgnoreCase(result.getJenisKelamin()))
            {
                paramMap.put("jenisKelamin", result.getJenisKelamin());
            }
            if (!ktpInfo.getKtpInfo().getAlamat().equalsIgnoreCase(result.getAlamat()))
            {
                paramMap.put("alamat", result.getAlamat());
            }
            if (!ktpInfo.getKtpInfo().getProvinsiName().equalsIgnoreCase(result.getProvinsiName()))
            {
                paramMap.put("provinsiName", result.getProvinsiName());
            }
            if (!ktpInfo.getKtpInfo().getKecamatanName().equalsIgnoreCase(result.getKecamatanName()))
            {
                paramMap.put("kecamatanName", result.getKecamatanName());
            }
            if (!ktpInfo.getKtpInfo().getKabName().equalsIgnoreCase(result.getKabName()))
            {
                paramMap.put("kabName", result.getKabName());
            }
            if (!ktpInfo.getKtpInfo().getKelurahanName().equalsIgnoreCase(result.getKelurahanName()))
            {
                paramMap.put("kelurahanName", result.getKelurahanName());
            }
            if (!ktpInfo.getKtpInfo().getNoRT().equalsIgnoreCase(result.getNoRT()))
            {
                // An empty RT is sent as "0". The comparison above still uses the raw value, so an
                // empty RT against a baseline "0" counts as changed.
                paramMap.put("noRT", TextUtils.isEmpty(result.getNoRT()) ? "0" : result.getNoRT());
            }
            if (!ktpInfo.getKtpInfo().getNoRW().equalsIgnoreCase(result.getNoRW()))
            {
                paramMap.put("noRW", TextUtils.isEmpty(result.getNoRW()) ? "0" : result.getNoRW());
            }
            if (!ktpInfo.getKtpInfo().getKodePos().equalsIgnoreCase(result.getKodePos()))
            {
                paramMap.put("kodePos", result.getKodePos());
            }
        }

        return paramMap;
    }

    /**
     * Fills all 14 keys, including nik from ktpResultBean. In this mode the map is therefore never
     * empty, and inflateContent always makes a service call.
     */
    private void fillRequestMap(HashMap<String, String> currentMap, PersonalInfoBean result)
    {
        currentMap.put("nik", ktpResultBean.getKtpNumber());
        currentMap.put("namaLengkap", result.getNamaLengkap());
        currentMap.put("namaLengkapIbu", result.getNamaLengkapIbu());
        currentMap.put("tanggalLahir", result.getTanggalLahir());
        currentMap.put("tempatLahir", result.getTempatLahir());
        currentMap.put("jenisKelamin", result.getJenisKelamin());
        currentMap.put("alamat", result.getAlamat());
        currentMap.put("provinsiName", result.getProvinsiName());
        currentMap.put("kecamatanName", result.getKecamatanName());
        currentMap.put("kabName", result.getKabName());
        currentMap.put("kelurahanName", result.getKelurahanName());
        currentMap.put("noRT", TextUtils.isEmpty(result.getNoRT())
                ? "0" : result.getNoRT());
        currentMap.put("noRW", TextUtils.isEmpty(result.getNoRW())
                ? "0" : result.getNoRW());
        currentMap.put("kodePos", result.getKodePos());
    }

    /**
     * All three picked fields must be present. TextUtils.isEmpty treats null the same as an empty
     * string.
     */
    private boolean isFormComplete()
    {
        return !(TextUtils.isEmpty(personalInfo.getNoOfDependents())
                || TextUtils.isEmpty(personalInfo.getHomeCurrentStatus())
                || TextUtils.isEmpty(personalInfo.getLastEducation()));
    }

    /**
     * When the form is incomplete, the click listener is removed as well as the button being
     * disabled, so taps cannot start inflateContent.
     */
    private void updateNextButton()
    {
        GreatEOButtonView v = findViewById(R.id.gbvNext);
        if (isFormComplete())
        {
            v.setDisabledState(false);
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    inflateContent();
                }
            });
        }
        else
        {
            v.setDisabledState(true);
            v.setOnClickListener(null);
        }
    }

    private void goToUploadDocument()
    {
        // The completed flag is set before the bean goes into the intent, so
        // UploadDocumentActivity receives it already marked.
        ktpResultBean.setCompleted(true);

        Intent intent = new Intent(this, UploadDocumentActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing UploadDocumentActivity in the back stack
        // and removes the activities above it, instead of adding a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key result ktp info", personalInfo);
        intent.putExtra("key single doc result", ktpResultBean);
        intent.putExtra("key postal code", postalCodeFlag);
        startActivity(intent);
    }

    /**
     * Only the branch-dialog tag is handled. Other tags are ignored.
     */
    @Override
    public void onActionSelected(UIDialogBeanBase data)
    {
        switch (data.getTag())
        {
            case "key dialog branch":
                Loading.showLoading(this);
                // Copies the flags held in personalInfo into the cache; handleDukcapilError set
                // both from the same response.
                cacheUserInput.getGeneralInfo().setDPN(personalInfo.isDPN());
                cacheUserInput.getGeneralInfo().setHighRisk(personalInfo.isHighRisk());
                cacheUserInput.getGeneralInfo().setBlacklist(personalInfo.isBlacklist());
                cacheUserInput.getGeneralInfo().setListType(personalInfo.getListType());
                // Creates the account from the updated cache. On success the user is logged out,
                // not sent to the upload screen.
                new SetupWS().accountOnBoardingCreateAccountDL(cacheUserInput, new SimpleSoapResult(this)
                {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean)
                    {
                        handleAccountCreated((SCreateAccountDL) soapShareBaseBean);
                    }

                    public void handleAccountCreated(SCreateAccountDL response)
                    {
                        Loading.cancelLoading();
                        navigateToLogout();
                    }
                });
                break;
        }
    }

    /**
     * No module type for this screen.
     */
    @Override
    public String getModuleType()
    {
        return null;
    }
}

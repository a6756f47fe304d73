/*
 * Collects a spouse's identity and home address for a secured loan application, then hands the
 * data to the shared result bean and opens the optional document upload screen. Text watchers and
 * a date dialog copy each edit into a SpouseInputDataBean and re-run the mandatory check, which
 * sets the confirm button's colour. The four region pickers form a cascade: each one calls
 * searchPostalCode with the levels already chosen, shows the returned names in
 * ShareSearchActivity, and on return clears every lower level. Picking the last level triggers a
 * lookup of the postal code. setupLayout relies on setupData having created the bean, because its
 * final checkMandatoryField reads it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewSKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.SpouseInputDataBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Date;

public class SecuredLoanInputSpouseIdentityActivity extends BaseSecuredLoanActivity {

    /**
     * Static handle on the running instance, set in setupData, which the confirm handler uses to
     * finish this screen.
     */
    public static Activity activity;

    /**
     * Request codes that tell onActivityResult which region level the search screen is answering
     * for, so the four values must stay distinct.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10776;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10777;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10778;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10779;

    /**
     * Holds the values the user has entered. isEmpty reads only this bean, never the views, so
     * every handler that changes a view also writes the matching field here.
     */
    private SpouseInputDataBean spouseInputDataBean;

    @Override
    protected int innerContentId()
    {
        return R.layout.activity_secured_loan_input_spouse_identity;
    }

    /**
     * Adds nothing to the saved state, and the bean is not written to outState.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData()
    {
        activity = this;

        spouseInputDataBean = new SpouseInputDataBean();
    }

    @Override
    protected void setupLayout()
    {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_confirmSpouseIdentity));

        gilFullName = findViewById(R.id.gilFullName);
        gilPlaceOfBirth = findViewById(R.id.gilPlaceOfBirth);
        gtlDateOfBirth = findViewById(R.id.gtlDateOfBirth);
        gilAddress = findViewById(R.id.gilAddress);
        gtlProvince = findViewById(R.id.gtlProvince);
        gtlKabupaten = findViewById(R.id.gtlKabupaten);
        gtlKecamatan = findViewById(R.id.gtlKecamatan);
        gtlKelurahan = findViewById(R.id.gtlKelurahan);
        gilRT = findViewById(R.id.gilRT);
        gilRW = findViewById(R.id.gilRW);
        gilPostalCode = findViewById(R.id.gilPostalCode);
        gbvConfirm = findViewById(R.id.gbvConfirm);

        gbvConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each check returns early, so one rejected field stops the whole confirm without
                // navigating or finishing anything.
                if(!isNotContainSpecialCharacter(spouseInputDataBean.getFullName())) return;
                if(!isNotContainSpecialCharacter(spouseInputDataBean.getPlaceOfBirth())) return;
                if(!isNotContainSpecialCharacter(spouseInputDataBean.getAddress()))  return;

                // Finishes any open upload screen, preview screen and this screen before starting
                // a new upload screen. After this, only the fresh instance of that step stays on
                // the stack.
                if(SecuredLoanOptionalUploadDocActivity.activity != null) SecuredLoanOptionalUploadDocActivity.activity.finish();
                if(SecuredLoanPicViewSKTPActivity.activity != null) SecuredLoanPicViewSKTPActivity.activity.finish();
                if(SecuredLoanInputSpouseIdentityActivity.activity != null) SecuredLoanInputSpouseIdentityActivity.activity.finish();

                // Attaches the collected data to the shared result bean before leaving this
                // screen.
                slResultBean.setSpouseInputDataBean(spouseInputDataBean);

                Intent intent = new Intent(SecuredLoanInputSpouseIdentityActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                nextWithRefreshSession(intent);
            }
        });

        // Copies the full text into the bean after every edit and re-evaluates the button, so
        // typing the first character of the last missing field enables it at once.
        gilFullName.getContentInput().addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                spouseInputDataBean.setFullName(s.toString());

                checkMandatoryField();
            }
        });

        gilPlaceOfBirth.getContentInput().addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                spouseInputDataBean.setPlaceOfBirth(s.toString());

                checkMandatoryField();
            }
        });

        gtlDateOfBirth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The upper bound comes from the server date offset by zero days rather than from
                // the device clock, and no lower bound is set.
                Date today = ISubject.getInstance().getServerDate();
                Date max = SHDateTime.DateCalculation.getDatePlusDay(today, 0);
                Date min = null;
                SHCalendarDialog calendarDialog = new SHCalendarDialog(SecuredLoanInputSpouseIdentityActivity.this, max, min)
                {
                    @Override
                    public void onDateSet(Date date, String formatted, long millisecond)
                    {
                        // The bean always gets a dd-MM-yyyy string, while the view shows the
                        // dialog's own formatted text, so the two may differ in format. For
                        // example, 5 March 1990 is stored as 05-03-1990.
                        spouseInputDataBean.setDateOfBirth(SHDateTime.Formatter.toFormat(date,"dd-MM-yyyy"));
                        gtlDateOfBirth.setContentText(formatted);

                        checkMandatoryField();
                    }
                };
            }
        });

        gilAddress.getContentInput().addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                spouseInputDataBean.setAddress(s.toString());

                checkMandatoryField();
            }
        });

        // RT and RW are stored but do not call checkMandatoryField, because isEmpty does not
        // require them.
        gilRT.getContentInput().addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                spouseInputDataBean.setRt(s.toString());
            }
        });

        gilRW.getContentInput().addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                spouseInputDataBean.setRw(s.toString());
            }
        });

        // The postal code has no text watcher. Its bean value is set only by populatePostalCode
        // and by the resets in onActivityResult.
        gilPostalCode.setContentDisableClick();

        gtlProvince.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callProvinceList(v);
            }
        });

        gtlKabupaten.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callKabupatenList(v);
            }
        });

        gtlKecamatan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callKecamatanList(v);
            }
        });

        gtlKelurahan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callKelurahanList(v);
            }
        });

        checkMandatoryField();
    }

    /**
     * Sends four empty filters, so the service returns the top-level province list. The callback
     * passes its data to the overload that opens the search screen.
     */
    private void callProvinceList(final View v)
    {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.searchPostalCode("", "","","", new SimpleSoapResult<SPALsearchPostalCode>(this)
        {
            @Override
            public void taskEndResult(SPALsearchPostalCode result)
            {
                Loading.cancelLoading();
                callProvinceList(v, result.getProvince().getLsData());
            }
        });
    }

    /**
     * Does nothing until a province has been chosen. Without one, the click is silently ignored
     * and no request is made.
     */
    private void callKabupatenList(final View v)
    {
        if(gtlProvince.getContentText() != null && gtlProvince.getContentText().length() > 0)
        {
            Loading.showLoading(this);

            SetupWS setupWS = new SetupWS();
            setupWS.searchPostalCode(gtlProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this)
            {
                @Override
                public void taskEndResult(SPALsearchPostalCode result)
                {
                    Loading.cancelLoading();
                    callKabupatenList(v, result.getKabupaten().getLsData());
                }
            });
        }
    }

    /**
     * Needs both province and kabupaten text, and filters the lookup by both to get the kecamatan
     * list.
     */
    private void callKecamatanList(final View v)
    {
        if(gtlProvince.getContentText() != null && gtlKabupaten.getContentText() != null &&
            gtlProvince.getContentText().length() > 0 && gtlKabupaten.getContentText().length() > 0)
        {
            Loading.showLoading(this);

            SetupWS setupWS = new SetupWS();
            setupWS.searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this)
            {
                @Override
                public void taskEndResult(SPALsearchPostalCode result)
                {
                    Loading.cancelLoading();
                    callKecamatanList(v, result.getKecamatan().getLsData());
                }
            });
        }
    }

    /**
     * Needs the three upper levels. The lookup is filtered by all three, and the fourth filter
     * stays empty so the kelurahan list comes back.
     */
    private void callKelurahanList(final View v)
    {
        if(gtlProvince.getContentText() != null && gtlKabupaten.getContentText() != null && gtlKecamatan.getContentText() != null &&
                gtlProvince.getContentText().length() > 0 && gtlKabupaten.getContentText().length() > 0 && gtlKecamatan.getContentText().length() > 0)
        {
            Loading.showLoading(this);

            SetupWS setupWS = new SetupWS();
            setupWS.searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(),
                    gtlKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this)
            {
                @Override
                public void taskEndResult(SPALsearchPostalCode result)
                {
                    Loading.cancelLoading();
                    callKelurahanList(v, result.getKelurahan().getLsData());
                }
            });
        }
    }

    /**
     * These overloads ignore v. They only pair each level with its title string and request code.
     */
    private void callProvinceList(View v, ArrayList<String> lsdata)
    {
        startSearchActivity(this, getString(R.string.mb2_securedloan_lbl_province), lsdata, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList(View v, ArrayList<String> lsdata)
    {
        startSearchActivity(this, getString(R.string.mb2_securedloan_lbl_kabupaten), lsdata, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList(View v, ArrayList<String> lsdata)
    {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), lsdata, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList(View v, ArrayList<String> lsdata)
    {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), lsdata, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Turns the plain name list into MapPojo pairs keyed by position. For example, ["A", "B"]
     * becomes ("0","A") and ("1","B"). act is cast to BaseActivity, which holds because every
     * caller passes this.
     */
    private void startSearchActivity(Context act, String title, ArrayList<String> lsData, int requestCode)
    {
        Loading.cancelLoading();

        ArrayList<MapPojo> res = new ArrayList<>();

        for (int i = 0; i < lsData.size(); i++)
        {
            res.add(new MapPojo("" + i, lsData.get(i)));
        }

        Intent intent = new Intent(act, ShareSearchActivity.class);
        // The list goes out under "key search data", and the choice comes back in onActivityResult
        // under "key search result".
        intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", res));
        ((BaseActivity)act).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch requires RESULT_OK, so backing out of the search screen leaves every field
        // unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE)
        {
            if (data.hasExtra("key search result"))
            {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");

                if(result != null) {
                    // Choosing a province clears kabupaten, kecamatan, kelurahan and postal code,
                    // both in the views and in the bean. After a full selection, changing the
                    // province therefore disables confirm until the lower levels are chosen again.
                    gtlProvince.setContentText(result.getValue());
                    spouseInputDataBean.setProvince(result.getValue());

                    gtlKabupaten.setContentText("");
                    gtlKecamatan.setContentText("");
                    gtlKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");

                    spouseInputDataBean.setKabupaten("");
                    spouseInputDataBean.setKecamatan("");
                    spouseInputDataBean.setKeluruhan("");
                    spouseInputDataBean.setPostalCode("");

                    checkMandatoryField();
                }
            }
        }

        else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN)
        {
            if (data.hasExtra("key search result"))
            {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");

                if(result != null) {
                    // Choosing a kabupaten keeps the province but clears the three levels below
                    // it.
                    gtlKabupaten.setContentText(result.getValue());
                    spouseInputDataBean.setKabupaten(result.getValue());

                    gtlKecamatan.setContentText("");
                    gtlKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");

                    spouseInputDataBean.setKecamatan("");
                    spouseInputDataBean.setKeluruhan("");
                    spouseInputDataBean.setPostalCode("");

                    checkMandatoryField();
                }
            }
        }

        else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN)
        {
            if (data.hasExtra("key search result"))
            {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");

                if(result != null) {
                    // Choosing a kecamatan clears only the kelurahan and the postal code.
                    gtlKecamatan.setContentText(result.getValue());
                    spouseInputDataBean.setKecamatan(result.getValue());

                    gtlKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");

                    spouseInputDataBean.setKeluruhan("");
                    spouseInputDataBean.setPostalCode("");

                    checkMandatoryField();
                }
            }
        }

        else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN)
        {
            if (data.hasExtra("key search result"))
            {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");

                if(result != null) {
                    // Choosing a kelurahan starts the postal code lookup. The check below runs
                    // before that asynchronous answer arrives, so the button's final state is set
                    // in the callback.
                    gtlKelurahan.setContentText(result.getValue());
                    spouseInputDataBean.setKeluruhan(result.getValue());
                    populatePostalCode();

                    checkMandatoryField();
                }
            }
        }
    }

    /**
     * Sends all four chosen levels to searchPostalCode and reads the single postal code from the
     * result.
     */
    private void populatePostalCode()
    {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(),
                gtlKecamatan.getContentText(), gtlKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this)
        {
            @Override
            public void taskEndResult(SPALsearchPostalCode result)
            {
                Loading.cancelLoading();
                // Setting the view's text does not reach the bean, because the field has no
                // watcher, so the bean is written explicitly on the next line.
                gilPostalCode.getContentInput().setText(result.getPostalCode());
                spouseInputDataBean.setPostalCode(result.getPostalCode());

                checkMandatoryField();
            }
        });
    }

    /**
     * Recolours the confirm button from the current bean contents. Every handler that changes a
     * required field calls it.
     */
    private void checkMandatoryField()
    {
        gbvConfirm.updateEnabledColor(!isEmpty());
    }

    /**
     * Returns true when any of the nine required bean fields is null or empty, since
     * TextUtils.isEmpty covers both. It checks in form order and stops at the first gap.
     */
    private boolean isEmpty()
    {
        if(TextUtils.isEmpty(spouseInputDataBean.getFullName())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getPlaceOfBirth())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getDateOfBirth())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getAddress())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getProvince())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getKabupaten())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getKecamatan())) return true;
        if(TextUtils.isEmpty(spouseInputDataBean.getKeluruhan())) return true;
        return TextUtils.isEmpty(spouseInputDataBean.getPostalCode());
    }

    /**
     * Pickers whose text is set only by code: the date dialog and the region search results.
     */
    private GreatMBTextLayout
            gtlDateOfBirth,
            gtlProvince,
            gtlKabupaten,
            gtlKecamatan,
            gtlKelurahan;

    /**
     * Typed fields, apart from the postal code, which is filled from the lookup.
     */
    private GreatMBInputLayout gilFullName,
            gilPlaceOfBirth,
            gilAddress,
            gilRT,
            gilRW,
            gilPostalCode;

    /**
     * The confirm button, whose colour checkMandatoryField updates.
     */
    private GreatMBButtonView gbvConfirm;
}

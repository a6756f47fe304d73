/*
 * Collects the address printed on an identity card: a free-text address, RT, RW and postal code
 * inputs, plus four region pickers filled top-down (province, kabupaten, kecamatan, kelurahan).
 * Each picker click calls searchPostalCode with the parent levels already chosen, then opens
 * ShareSearchActivity with the returned names. onActivityResult writes the pick back and clears
 * the lower levels, and after the kelurahan pick it fetches the postal code. Every edit, tick and
 * pick reruns checkMandatoryField, which sets the confirm button's enabled colour. Confirm stores
 * a KTPAddress on the shared intent bean and opens the mailing address step.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.KTPAddress;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Objects;

public class NtiKTPAddress extends BaseNtiActivity {
    GreatMBInputLayout gmbilAddress, gmbilRT, gmbilRW, gmbilPostalCode;
    GreatMBButtonView gbtnConfirm;
    GreatMBCheckBoxView gcbAgreeInfoAbove;
    GreatMBTextLayout gmbtlProvince, gmbtlKabupaten, gmbtlKecamatan, gmbtlKeluarahan;

    /**
     * Mirrors the agreement checkbox; it is set only by the checkbox click listener and by
     * checkCacheData, and it gates the button check.
     */
    private boolean isAgree;

    /**
     * Request codes tell onActivityResult which picker returned a result, so all four must be
     * distinct.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 11;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 22;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 33;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 44;

    @Override
    protected int innerContentId(){ return R.layout.activity_nti_ktp_address; }

    /**
     * Becomes true when this page's key is already in the page cache list.
     */
    private boolean fromCache = false;

    @Override
    protected void setupData(){

        // Key under which this page registers itself in the shared page cache list; matching
        // ignores case.
        pageCache = "NTIKTPAddress";

        // Any match marks the page as visited, so the key is appended only when absent and never
        // duplicated.
        for(int i=0; i<getPageCacheList().size(); i++ ){
            if (pageCacheList.get(i).equalsIgnoreCase(pageCache))
                fromCache = true;
        }
        if (!fromCache) {
            pageCacheList.add(pageCache);
        }
        Bundle extra = savedInstanceState;
    }

    /**
     * Nothing in this class changes it; when false, checkMandatoryField leaves the button colour
     * untouched even with the box ticked.
     */
    private boolean isEditableMode = true;

    @Override
    protected void setupLayout(){
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nti_lbl_ktp_address));

        gmbilAddress = (GreatMBInputLayout) findViewById(R.id.gmbilAddress);
        // Each text input gets the same watcher, so the button state follows every keystroke.
        gmbilAddress.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        gmbtlProvince = (GreatMBTextLayout) findViewById(R.id.gmbtlProvince);
        // The four region rows are clickable pickers rather than text inputs; their values come
        // only from the search screen or the cache.
        gmbtlProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callProvinceList();
            }
        });
        gmbtlKabupaten = (GreatMBTextLayout) findViewById(R.id.gmbtlKabupaten);
        gmbtlKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKabupatenList();
            }
        });
        gmbtlKecamatan = (GreatMBTextLayout) findViewById(R.id.gmbtlKecamatan);
        gmbtlKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKecamatanList();
            }
        });
        gmbtlKeluarahan = (GreatMBTextLayout) findViewById(R.id.gmbtlKeluarahan);
        gmbtlKeluarahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKelurahanList();
            }
        });

        gcbAgreeInfoAbove = (GreatMBCheckBoxView) findViewById(R.id.gcbAgreeInfoAbove);
        gcbAgreeInfoAbove.setDescription(getString(R.string.mb2_nti_lbl_ktp_address_agree));
        // The listener sits on the inner checkbox and runs after the click has toggled it, so
        // isChecked already reflects the new state.
        gcbAgreeInfoAbove.getCheckBox().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isAgree = gcbAgreeInfoAbove.getCheckBox().isChecked();

                checkMandatoryField();
            }
        });

        gmbilRT = (GreatMBInputLayout) findViewById(R.id.gmbilRT);
        gmbilRT.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });
        gmbilRW = (GreatMBInputLayout) findViewById(R.id.gmbilRW);
        gmbilRW.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });
        gmbilPostalCode = (GreatMBInputLayout) findViewById(R.id.gmbilPostalCode);
        gmbilPostalCode.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        gbtnConfirm = (GreatMBButtonView) findViewById(R.id.gbtnConfirm);
        gbtnConfirm.setOnClickListener((view -> {

            // Builds the address from the current field values; requireNonNull throws if an
            // input's Editable is null, while picker texts are passed unchecked.
            KTPAddress ktpAddress = new KTPAddress(
                    Objects.requireNonNull(gmbilAddress.getContentInput().getText()).toString(),
                    gmbtlProvince.getContentText(),
                    gmbtlKabupaten.getContentText(),
                    gmbtlKecamatan.getContentText(),
                    gmbtlKeluarahan.getContentText(),
                    Objects.requireNonNull(gmbilRT.getContentInput().getText()).toString(),
                    Objects.requireNonNull(gmbilRW.getContentInput().getText()).toString(),
                    Objects.requireNonNull(gmbilPostalCode.getContentInput().getText()).toString(),
                    isAgree
            );
            // Stored on the intent bean so later steps can read the address.
            iniIntentBean().setKtpAddress(ktpAddress);
            nextWithRefreshSession(new Intent(this, NtiKTPMailingAddress.class));

        }));


        // Cache is restored first so the following check sees the restored values and the ticked
        // agreement.
        checkCacheData();
        checkMandatoryField();
    }

    /**
     * Empty strings for all four filters request the top level; only the province list of the
     * response is used.
     */
    private void callProvinceList(){
        Loading.showLoading(this);
        // The loading overlay stays up until the callback cancels it.
        new SetupWS().searchPostalCode("","","","", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callProvinceList2(result.getProvince().getLsData());
            }
        });
    }

    /**
     * Runs only when a non-empty province is selected; otherwise the click does nothing.
     */
    private void callKabupatenList(){

        if(gmbtlProvince.getContentText()!=null){

            if(gmbtlProvince.getContentText().length()>0){
                Loading.showLoading(this);
                // Filters by the chosen province and reads the kabupaten list from the response.
                new SetupWS().searchPostalCode(gmbtlProvince.getContentText(),"","","", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();
                        callKabupatenList2(result.getKabupaten().getLsData());
                    }
                });
            }
        }
    }

    /**
     * Needs both province and kabupaten to be non-null and non-empty before querying.
     */
    private void callKecamatanList(){

        if(gmbtlProvince.getContentText()!=null && gmbtlKabupaten.getContentText()!=null){

            if(gmbtlProvince.getContentText().length()>0 && gmbtlKabupaten.getContentText().length()>0){
                Loading.showLoading(this);
                new SetupWS().searchPostalCode(gmbtlProvince.getContentText(),gmbtlKabupaten.getContentText(),"","", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();
                        callKecamatanList2(result.getKecamatan().getLsData());
                    }
                });
            }
        }
    }

    /**
     * Needs province, kabupaten and kecamatan set; the kelurahan filter is left empty to get the
     * full list.
     */
    private void callKelurahanList(){

        if(gmbtlProvince.getContentText()!=null && gmbtlKabupaten.getContentText()!=null && gmbtlKecamatan.getContentText()!=null){

            if(gmbtlProvince.getContentText().length()>0 && gmbtlKabupaten.getContentText().length()>0 && gmbtlKecamatan.getContentText().length()>0){
                Loading.showLoading(this);
                new SetupWS().searchPostalCode(gmbtlProvince.getContentText(),gmbtlKabupaten.getContentText(),gmbtlKecamatan.getContentText(),"", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();
                        callKelurahanList2(result.getKelurahan().getLsData());
                    }
                });
            }
        }
    }

    private void callProvinceList2(ArrayList<String> result){

        // Hands the names to the search screen under the province request code so the result lands
        // in the right branch.
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), result, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> result){

        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), result, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> result){

        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), result, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(ArrayList<String> result){

        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), result, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps each name in a MapPojo keyed by its index, e.g. ["A","B"] becomes ("0","A") and
     * ("1","B"), then starts the search screen for a result. con must be a BaseActivity or the
     * cast throws.
     */
    private void startSearchActivity(Context con, String title, ArrayList<String> elp, int requestCode) {

        // Cancels loading again in case the caller's overlay is still visible.
        Loading.cancelLoading();

        ArrayList<MapPojo> pojos = new ArrayList<>();

        for(int i=0; i<elp.size(); i++){
            pojos.add(new MapPojo(""+i,elp.get(i)));
        }

        Intent in = new Intent(con, ShareSearchActivity.class);
        ShareSearchActivity.ShareSearchValue val = new ShareSearchActivity.ShareSearchValue(title, "", "", "", pojos);
        in.putExtra("key search data", val);
        ((BaseActivity) con).startActivityForResult(in, requestCode);
    }

    /**
     * Every branch needs RESULT_OK, so a cancelled search leaves the fields as they were; the
     * button check still runs at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE){

            // Only the MapPojo's value (the name) is kept; its index key is ignored.
            if(data.hasExtra("key search result")){
                MapPojo epl = (MapPojo) data.getSerializableExtra("key search result");

                if(epl!=null){
                    // A new province invalidates the lower levels, so kabupaten, kecamatan and
                    // kelurahan are cleared to force fresh picks.
                    gmbtlProvince.setContentText(epl.getValue());

                    //reset the dependent selections
                    gmbtlKabupaten.setContentText(null);
                    gmbtlKecamatan.setContentText(null);
                    gmbtlKeluarahan.setContentText(null);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN){

            if(data.hasExtra("key search result")){
                MapPojo epl = (MapPojo) data.getSerializableExtra("key search result");

                if(epl!=null) {
                    // A new kabupaten clears the two levels below it.
                    gmbtlKabupaten.setContentText(epl.getValue());

                    //reset the dependent selections
                    gmbtlKecamatan.setContentText(null);
                    gmbtlKeluarahan.setContentText(null);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN){

            if(data.hasExtra("key search result")){
                MapPojo epl = (MapPojo) data.getSerializableExtra("key search result");

                if(epl!=null) {
                    // A new kecamatan clears only the kelurahan.
                    gmbtlKecamatan.setContentText(epl.getValue());
                    gmbtlKeluarahan.setContentText(null);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN){

            if(data.hasExtra("key search result")){
                MapPojo epl = (MapPojo) data.getSerializableExtra("key search result");

                if(epl!=null) {
                    gmbtlKeluarahan.setContentText(epl.getValue());
                    // The old postal code is cleared first so the button stays disabled until the
                    // new code arrives.
                    gmbilPostalCode.getContentInput().setText("");

                    //populate postal code
                    populatePostalCode();
                }
            }
        }
        checkMandatoryField();
    }

    /**
     * Queries with all four levels set and takes the single postal code from the response.
     */
    private void populatePostalCode(){
        Loading.showLoading(NtiKTPAddress.this);

        new SetupWS().searchPostalCode(
                gmbtlProvince.getContentText(),
                gmbtlKabupaten.getContentText(),
                gmbtlKecamatan.getContentText(),
                gmbtlKeluarahan.getContentText(),
                new SimpleSoapResult<SPALsearchPostalCode>(NtiKTPAddress.this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();

                        // Writes the code both into the input, which fires its watcher, and into
                        // the KTPAddress held on intentResultBean.
                        gmbilPostalCode.getContentInput().setText(result.getPostalCode());
                        intentResultBean.getKtpAddress().setPostalCode(result.getPostalCode());

                        checkMandatoryField();
                    }
                });
    }

    /**
     * Sets the button's enabled colour only when the box is ticked and all eight fields hold
     * non-blank text after trimming; e.g. RW of "  " trims to empty and keeps it disabled. A
     * cleared picker with null text makes requireNonNull throw here.
     */
    private void checkMandatoryField(){
        if(isAgree){

            if(isEditableMode){

                if(
                        Objects.requireNonNull(gmbilAddress.getContentInput().getText()).toString().trim().length()!=0
                                && Objects.requireNonNull(gmbtlProvince.getContentText()).trim().length()!=0
                                && Objects.requireNonNull(gmbtlKabupaten.getContentText()).trim().length()!=0
                                && Objects.requireNonNull(gmbtlKecamatan.getContentText()).trim().length()!=0
                                && Objects.requireNonNull(gmbtlKeluarahan.getContentText()).trim().length()!=0

                                && Objects.requireNonNull(gmbilRT.getContentInput().getText()).toString().trim().length()!=0
                                && Objects.requireNonNull(gmbilRW.getContentInput().getText()).toString().trim().length()!=0

                                && Objects.requireNonNull(gmbilPostalCode.getContentInput().getText()).toString().trim().length()!=0){

                    gbtnConfirm.updateEnabledColor(true);
                }else{

                    gbtnConfirm.updateEnabledColor(false);
                }
            }
        }else{

            // An unticked agreement always shows the disabled colour, whatever the fields hold.
            gbtnConfirm.updateEnabledColor(false);
        }
    }

    /**
     * Runs only if the user chose to resume cached data; fills every field from the cached
     * KTPAddress and ticks the agreement.
     */
    public void checkCacheData (){
        if (iniIntentBean().isUserChoosedToContinueCache()){

            KTPAddress nc = iniIntentBean().getNtiCache().getNtiCache().getKtpAddressData();

            gmbilAddress.getContentInput().setText(nc.getAddress());
            gmbtlProvince.setContentText(nc.getProvince());
            gmbtlKabupaten.setContentText(nc.getKabupaten());
            gmbtlKecamatan.setContentText(nc.getKecamatan());
            gmbtlKeluarahan.setContentText(nc.getKelurahan());
            gmbilRT.getContentInput().setText(nc.getRt());
            gmbilRW.getContentInput().setText(nc.getRw());
            gmbilPostalCode.getContentInput().setText(nc.getPostalCode());

            // isAgree is set directly because otherwise only the checkbox click listener updates
            // it.
            isAgree = true;
            gcbAgreeInfoAbove.setChecked(isAgree);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the monitoring callback before delegating
        // to the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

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

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}

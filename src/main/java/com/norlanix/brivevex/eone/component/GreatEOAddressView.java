/*
 * Builds a compound address form with these parts: a free-text address input, region pickers for
 * province, regency, district and sub-district laid out two to a row, a postal code input, and
 * side-by-side RT and RW inputs. Typing writes straight into the shared AddressRB and notifies the
 * AddressUpdateListener. Tapping a picker asks AddressSearchHelper to load that level. The
 * selection comes back through handleResult, which takes the activity result arguments. It sets
 * the chosen level and clears the levels below it, and a sub-district choice also triggers a
 * postal code lookup. bindAddress copies AddressRB into every field and into the helper.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.support.AddressSearchHelper;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.share.SSearchPostalCode;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

public class GreatEOAddressView extends LinearLayout{

    /**
     * These stay false when the view is created in code, so the address, RT/RW and postal inputs
     * start hidden until setUp is called. From XML, each defaults to true.
     */
    private boolean hasRtRwFields, hasPostalField, hasAddressField;
    /**
     * Used as the tag of addressModel; setKey replaces both.
     */
    private String addressKey = "default key address business";

    private AddressSearchHelper addressModel;


    GreatEOInputLayout postalCodeInput, rwInput, rtInput, addressInput;
    LinearLayout rowContainer;
    /**
     * Picker layouts, identified only by their string tags; refreshView arranges them in pairs.
     */
    ArrayList<GreatEOTextLayout> textLayouts;

    /**
     * The switch statements in bindAddress and setUpOnClick repeat these literals as case labels,
     * so a value changed here must also be changed there. noneKey matches no case, so a layout
     * with that tag is neither bound nor clickable.
     */
    public final String provinceKey = "key province",
                        regencyKey = "key kabupaten",
                        districtKey = "key kecamatan",
                        subDistrictKey = "key kelurahan",
                        noneKey = "key none";

    private AddressUpdateListener updateListener;

    /**
     * Starts empty so the first bindAddress has an object to read. The text watchers write to
     * whatever instance this field holds at the time, including one set later by setAddressRB.
     */
    private AddressRB addressRb = new AddressRB();

    public GreatEOAddressView(Context context) {
        super(context);
        initViews(null);
    }

    public GreatEOAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public GreatEOAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(final AttributeSet attrs){
        // Created before the inputs because the bindAddress run at the end of initViews copies
        // region values into it.
        addressModel  = new AddressSearchHelper(addressKey, "", "", "", "");

        this.setOrientation(VERTICAL);

        //Initialize
        LinearLayout.LayoutParams fullWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addressInput = new GreatEOInputLayout(getContext());
        // Address text is capped at 160 characters, RT and RW at 3 digits, and the postal code at
        // 5 digits.
        addressInput.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 160);
        addressInput.setUpComponent(getContext().getString(R.string.eo_lbl_address), getContext().getString(R.string.eo_hint_enterAddress));
        addressInput.setLayoutParams(fullWidth);
        addressInput.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                addressRb.setAddress(s.toString());
                if(updateListener!=null) {
                    updateListener.onAddressUpdated(addressRb);
                }
            }
        });

        rowContainer = new LinearLayout(getContext());
        rowContainer.setOrientation(VERTICAL);

        // 5dp converted to pixels. RT gets it on its right and RW on its left, leaving a 10dp gap,
        // while equal weights split the row in half.
        int margin5dp = SHUtils.applyDimensionDp(getContext(), 5);
        //rt
        rtInput = new GreatEOInputLayout(getContext());
        rtInput.setUpComponent(getContext().getString(R.string.eo_lbl_rt), getContext().getString(R.string.eo_hint_rt));
        rtInput.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 3);
        LinearLayout.LayoutParams rtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rtParams.weight = 1;
        rtParams.setMargins(0, 0, margin5dp, 0);
        rtInput.setLayoutParams(rtParams);
        rtInput.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                addressRb.setRt(s.toString());
                if(updateListener!=null) {
                    updateListener.onAddressUpdated(addressRb);
                }
            }
        });

        //rw
        rwInput = new GreatEOInputLayout(getContext());
        rwInput.setUpComponent(getContext().getString(R.string.eo_lbl_rw), getContext().getString(R.string.eo_hint_rw));
        rwInput.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 3);

        LinearLayout.LayoutParams rwParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rwParams.weight = 1;
        rwParams.setMargins(margin5dp, 0, 0, 0);
        rwInput.setLayoutParams(rwParams);
        rwInput.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                addressRb.setRw(s.toString());
                if(updateListener!=null) {
                    updateListener.onAddressUpdated(addressRb);
                }
            }
        });

        LinearLayout rtRwContainer = new LinearLayout(getContext());
        rtRwContainer.setOrientation(HORIZONTAL);
        rtRwContainer.addView(rtInput);
        rtRwContainer.addView(rwInput);

        postalCodeInput = new GreatEOInputLayout(getContext());
        postalCodeInput.setUpComponent(getContext().getString(R.string.eo_lbl_postalCode), getContext().getString(R.string.eo_hint_postalCode));
        postalCodeInput.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 5);
        postalCodeInput.setLayoutParams(fullWidth);
        postalCodeInput.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                addressRb.setPostalCode(s.toString());
                if(updateListener!=null) {
                    updateListener.onAddressUpdated(addressRb);
                }
            }
        });


        // Top-to-bottom order: address, picker rows, postal code, then RT/RW.
        addView(addressInput);
        addView(rowContainer); //rows of text layouts are added in refreshView
        addView(postalCodeInput);
        addView(rtRwContainer);

        // Only XML inflation supplies attrs; recycle releases the TypedArray once the three flags
        // are read.
        if(attrs != null){
            TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOAddressView);

            hasAddressField = attr.getBoolean(R.styleable.GreatEOAddressView_eo_addr_has_address, true);
            hasRtRwFields = attr.getBoolean(R.styleable.GreatEOAddressView_eo_addr_has_rtw, true);
            hasPostalField = attr.getBoolean(R.styleable.GreatEOAddressView_eo_addr_has_postal, true);

            attr.recycle();
        }

        // Builds the four default pickers first, since refreshView iterates textLayouts and would
        // fail on null.
        setGtvAddComponent(null);
        refreshView();
    }

    public void setKey(String addressKey){
        this.addressKey = addressKey;
        addressModel.setTag(addressKey);
    }

    public AddressSearchHelper getAddress(){
        return addressModel;
    }

    /**
     * A non-null list is kept as given, not copied. Every layout needs a non-null tag because
     * bindAddress and setUpOnClick call getTag().toString(). Nothing is redrawn here, so call
     * refreshView afterwards to show the new list.
     */
    public void setGtvAddComponent(ArrayList<GreatEOTextLayout> textLayouts){
        if(textLayouts == null){
            this.textLayouts = new ArrayList<>();

            GreatEOTextLayout gtvProvince = new GreatEOTextLayout(getContext());
            gtvProvince.setUpComponent(getContext().getString(R.string.eo_lbl_province), getContext().getString(R.string.eo_lbl_province));
            gtvProvince.setTag(provinceKey);
            GreatEOTextLayout gtvRegency = new GreatEOTextLayout(getContext());
            gtvRegency.setUpComponent(getContext().getString(R.string.eo_lbl_regency), getContext().getString(R.string.eo_lbl_regency));
            gtvRegency.setTag(regencyKey);
            GreatEOTextLayout gtvDistrict = new GreatEOTextLayout(getContext());
            gtvDistrict.setUpComponent(getContext().getString(R.string.eo_lbl_district), getContext().getString(R.string.eo_lbl_district));
            gtvDistrict.setTag(districtKey);
            GreatEOTextLayout gtvSubDistrict = new GreatEOTextLayout(getContext());
            gtvSubDistrict.setUpComponent(getContext().getString(R.string.eo_lbl_subDistrict), getContext().getString(R.string.eo_lbl_subDistrict));
            gtvSubDistrict.setTag(subDistrictKey);

            this.textLayouts.add(gtvProvince);
            this.textLayouts.add(gtvRegency);
            this.textLayouts.add(gtvDistrict);
            this.textLayouts.add(gtvSubDistrict);
        } else {
            this.textLayouts = textLayouts;
        }
    }

    /**
     * Replaces the model object, pushes its values into every field and into the helper, then
     * notifies the listener.
     */
    public void setAddressRB(AddressRB addressRb) {
        this.addressRb = addressRb;
        bindAddress();
    }

    /**
     * Rebuilds the picker rows, applies the visibility flags, reattaches click handlers and
     * rebinds, so it can be called again after the list or the flags change.
     */
    public void refreshView(){
        //Add padding in between GTV Component each
        int margin5dp = SHUtils.applyDimensionDp(getContext(), 5);
        // Detach rows from an earlier layout pass before building them again
        rowContainer.removeAllViews();
        for(GreatEOTextLayout gtv : textLayouts){
            // A view can have only one parent, so each picker is detached before it goes into a
            // new row; adding it while still attached would throw.
            if(gtv.getParent() instanceof ViewGroup){
                ((ViewGroup) gtv.getParent()).removeView(gtv);
            }
        }
        // Collects pickers until it holds two, then builds a row from them. Four pickers give rows
        // [0,1] and [2,3]. With an odd count, the last picker stays in this list and is placed in
        // no row.
        ArrayList<GreatEOTextLayout> dummy = new ArrayList<>();
        for(int i = 0; i < textLayouts.size(); i++){
            dummy.add(textLayouts.get(i));
            if(dummy.size() % 2 != 0){
                continue;
            }
            LinearLayout layoutRow = new LinearLayout(getContext());
            layoutRow.setOrientation(HORIZONTAL);

            GreatEOTextLayout first = dummy.get(0);
            LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            firstParams.weight = 1;
            firstParams.setMargins(0, 0, margin5dp, 0);
            layoutRow.addView(first, firstParams);

            GreatEOTextLayout second = dummy.get(1);
            LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            secondParams.weight = 1;
            secondParams.setMargins(margin5dp, 0, 0, 0);
            layoutRow.addView(second, secondParams);

            rowContainer.addView(layoutRow);
            // A fresh list makes the next pair start at index 0 again.
            dummy = new ArrayList<>();
        }

        addressInput.setVisibility(hasAddressField ? View.VISIBLE: View.GONE);
        // RT and RW are hidden one by one, while their horizontal container stays attached with no
        // visible children.
        rtInput.setVisibility(hasRtRwFields ? View.VISIBLE: View.GONE);
        rwInput.setVisibility(hasRtRwFields ? View.VISIBLE: View.GONE);
        postalCodeInput.setVisibility(hasPostalField ? View.VISIBLE : View.GONE);

        // Runs after the rows and flags are in place; bindAddress ends by notifying the listener.
        setUpOnClick();
        bindAddress();
    }

    /**
     * Overrides the XML flags or the false defaults, then rebuilds the view.
     */
    public void setUp(boolean hasAddressField, boolean hasRtRwFields, boolean hasPostalField){
        this.hasAddressField = hasAddressField;
        this.hasRtRwFields = hasRtRwFields;
        this.hasPostalField = hasPostalField;
        refreshView();
    }

    /**
     * Copies AddressRB into the inputs, into each picker by its tag, and into the helper's four
     * region values, then notifies the listener; refreshView and handleResult both end here.
     */
    private void bindAddress(){
        addressInput.setInputText(addressRb.getAddress());
        for(GreatEOTextLayout gtv : textLayouts){
            String key = gtv.getTag().toString();
            switch (key){
                case "key province":
                    gtv.setInputContent(addressRb.getProvince());
                    break;
                case "key kabupaten":
                    gtv.setInputContent(addressRb.getDistrictCity());
                    break;
                case "key kecamatan":
                    gtv.setInputContent(addressRb.getKecamatan());
                    break;
                case "key kelurahan":
                    gtv.setInputContent(addressRb.getKelurahan());
                    break;
            }
        }

        rwInput.setInputText(addressRb.getRw());
        rtInput.setInputText(addressRb.getRt());
        postalCodeInput.setInputText(addressRb.getPostalCode());

        // Keeps the helper's region values equal to what the form shows.
        addressModel.setProvince(addressRb.getProvince());
        addressModel.setKabupaten(addressRb.getDistrictCity());
        addressModel.setKecamatan(addressRb.getKecamatan());
        addressModel.setKelurahan(addressRb.getKelurahan());

        if(updateListener!=null) {
            updateListener.onAddressUpdated(addressRb);
        }
    }

    public void setUpOnClick(){
        // setOnClickListener replaces any earlier listener, so repeated refreshes leave one
        // handler per picker.
        for(GreatEOTextLayout gtv : textLayouts){
            String key = gtv.getTag().toString();
            switch (key){
                case "key province":
                    gtv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressModel.loadProvinces(getContext());
                        }
                    });
                    break;
                case "key kabupaten":
                    gtv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressModel.loadKabupatens(getContext());
                        }
                    });
                    break;
                case "key kecamatan":
                    gtv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressModel.loadKecamatans(getContext());
                        }
                    });
                    break;
                case "key kelurahan":
                    gtv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressModel.loadKelurahans(getContext());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The helper resolves which level the result selected. That level is written into AddressRB,
     * and every level below it is cleared along with the postal code. For example, a new regency
     * keeps the province and clears district, sub-district and postal code.
     */
    public void handleResult(int requestCode, int resultCode, Intent data){
        AddressSearchHelper.AddressKey keyResult = addressModel.resolveSelection(getContext(), requestCode, resultCode, data);
        switch (keyResult){
            case KEY_PROVINCE:
                addressRb.setProvince(addressModel.getProvince());
                addressRb.setDistrictCity("");
                addressRb.setKecamatan("");
                addressRb.setKelurahan("");
                addressRb.setPostalCode("");
                break;
            case KEY_KABUPATEN:
                addressRb.setDistrictCity(addressModel.getKabupaten());
                addressRb.setKecamatan("");
                addressRb.setKelurahan("");
                addressRb.setPostalCode("");
                break;
            case KEY_KECAMATAN:
                addressRb.setKecamatan(addressModel.getKecamatan());
                addressRb.setKelurahan("");
                addressRb.setPostalCode("");
                break;
            // A sub-district choice also starts an asynchronous postal code lookup; until it
            // answers, the postal code stays empty.
            case KEY_KELURAHAN: {
                addressRb.setKelurahan(addressModel.getKelurahan());
                addressRb.setPostalCode("");
                addressModel.loadPostalCode(getContext(), new SimpleSoapResult(getContext()) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        SSearchPostalCode mResult = (SSearchPostalCode) result;
                        onPostalCodeResult(mResult);
                    }

                    public void onPostalCodeResult(SSearchPostalCode postalCode){
                        // Takes the code from the helper's getPostalCode rather than from the
                        // postalCode argument, then rebinds so the input shows it.
                        addressRb.setPostalCode(addressModel.getPostalCode());
                        bindAddress();
                    }
                });
            }
            break;
        }
        // Runs for every resolved key, including one that matches no case, so cleared fields show
        // at once, before any postal code lookup returns.
        bindAddress();
    }

    /**
     * Returns the address input component itself rather than its text.
     */
    public GreatEOInputLayout getGilAddress(){
        return addressInput;
    }

    public void setOnUpdateComponent(AddressUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Receives the view's own AddressRB instance, not a copy, after every edit, selection or
     * rebind.
     */
    public interface AddressUpdateListener{
        void onAddressUpdated(AddressRB addressRb);
    }
}

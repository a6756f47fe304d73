/*
 * Fetches address choices level by level from the profile-edit address service: province,
 * kabupaten, kecamatan, kelurahan, then postal code. Every call sends the selections made so far,
 * with empty strings for the levels not yet chosen. It reads only the next level's list from the
 * reply and opens a search screen with it. Each level needs every level above it selected and
 * returns without a request otherwise, so callers must walk the levels in order. The selection and
 * list fields are inherited and shared across calls, and fetching a higher level again clears the
 * selections beneath it.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.editProfile;

import android.content.Context;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveAddInfo;
import com.norlanix.brivevex.mbanking2.fragment.AddressMBWsHelper;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class EditUserProfileAddsInfoWsHelper extends AddressMBWsHelper {

    public EditUserProfileAddsInfoWsHelper(String selectedProvince, String selectedKabupaten, String selectedKecamatan, String selectedKelurahan) {
        super(selectedProvince, selectedKabupaten, selectedKecamatan, selectedKelurahan);
    }

    @Override
    public void fetchProvince(final Context context) {
        Loading.showLoading(context);
        final SetupWS setupWS = new SetupWS();
        // With all four arguments empty, the request asks for the top level only; just the
        // province list of the reply is used.
        setupWS.epiRetrieveAddressInformation("", "", "", "", new SimpleSoapResult<SEditProfileRetrieveAddInfo>(context) {
            @Override
            public void taskEndResult(SEditProfileRetrieveAddInfo result) {
                province = result.getProvince().getLsData();
                // Cleared so that selections made under an earlier province cannot be sent along
                // with the new one; selectedProvince itself is left as it is here.
                selectedKabupaten = "";
                selectedKecamatan = "";
                selectedKelurahan = "";
                startSearchActivity(context, ActionSearch.KEY_PROVINCE, context.getString(R.string.mb2_hint_select_province), province);
            }
        });
    }

    @Override
    public void fetchKabupaten(final Context context) {
        // An empty province means the cascade has not reached this level, so neither a request nor
        // the loading indicator is started.
        if (TextUtils.isEmpty(selectedProvince)) return;
        Loading.showLoading(context);
        final SetupWS setupWS = new SetupWS();
        // Example: with selectedProvince "A" the request is ("A", "", "", ""), and only the
        // kabupaten list from the reply is kept.
        setupWS.epiRetrieveAddressInformation(selectedProvince, "", "", "", new SimpleSoapResult<SEditProfileRetrieveAddInfo>(context) {
            @Override
            public void taskEndResult(SEditProfileRetrieveAddInfo result) {
                kabupaten = result.getKabupaten().getLsData();
                selectedKecamatan = "";
                selectedKelurahan = "";
                startSearchActivity(context, ActionSearch.KEY_KABUPATEN, context.getString(R.string.mb2_hint_select_kabupaten), kabupaten);
            }
        });
    }

    @Override
    public void fetchKecamatan(final Context context) {
        // Both parent levels must be chosen; a kecamatan list depends on the province and
        // kabupaten pair.
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedKabupaten)) return;
        Loading.showLoading(context);
        final SetupWS setupWS = new SetupWS();
        setupWS.epiRetrieveAddressInformation(selectedProvince, selectedKabupaten, "", "", new SimpleSoapResult<SEditProfileRetrieveAddInfo>(context) {
            @Override
            public void taskEndResult(SEditProfileRetrieveAddInfo result) {
                kecamatan = result.getKecamatan().getLsData();
                // Only the level below the new list is reset; the province and kabupaten
                // selections stay.
                selectedKelurahan = "";
                startSearchActivity(context, ActionSearch.KEY_KECAMATAN, context.getString(R.string.mb2_hint_select_kabupaten), kecamatan);
            }
        });
    }

    @Override
    public void fetchKelurahan(final Context context) {
        // All three parent selections are required before the kelurahan list can be asked for.
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedKabupaten) || TextUtils.isEmpty(selectedKecamatan))
            return;
        Loading.showLoading(context);
        final SetupWS setupWS = new SetupWS();
        setupWS.epiRetrieveAddressInformation(selectedProvince, selectedKabupaten, selectedKecamatan, "", new SimpleSoapResult<SEditProfileRetrieveAddInfo>(context) {
            @Override
            public void taskEndResult(SEditProfileRetrieveAddInfo result) {
                kelurahan = result.getKelurahan().getLsData();
                startSearchActivity(context, ActionSearch.KEY_KELURAHAN, context.getString(R.string.mb2_hint_select_kabupaten), kelurahan);
            }
        });
    }

    @Override
    public void fetchPostalCode(Context context, final SearchResultListener onWsAddressCallBack) {
        // All four selections are needed; at the end of the cascade the whole reply goes to the
        // caller's listener instead of a search screen.
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedKabupaten) || TextUtils.isEmpty(selectedKecamatan) || TextUtils.isEmpty(selectedKelurahan))
            return;
        Loading.showLoading(context);
        final SetupWS setupWS = new SetupWS();
        setupWS.epiRetrieveAddressInformation(selectedProvince, selectedKabupaten, selectedKecamatan, selectedKelurahan, new SimpleSoapResult<SEditProfileRetrieveAddInfo>(context) {
            @Override
            public void taskEndResult(SEditProfileRetrieveAddInfo result) {
                postalCode = result.getPostalCode();
                onWsAddressCallBack.onResult(result);
                // This is the only fetch here that cancels the loading indicator inside its own
                // callback.
                Loading.cancelLoading();
            }
        });
    }

}

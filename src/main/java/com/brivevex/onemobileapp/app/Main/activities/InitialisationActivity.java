package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.app.Main.models.DeviceUtilities;
import com.brivevex.onemobileapp.app.Main.views.InitialisationView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.AzureModuleService;
import com.brivevex.onemobileapp.services.DeviceUtilitiesServices;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.tormero.onevcn_android.constants.Settings;

/**
 * Start-up of the app (after the splash, after a logout, a crash or an ended session): points the
 * modules at the bank's servers, asks the server about this app and device
 * (ApplicationInitialize) and routes on: to the update screen when a newer version is announced
 * (mandatory or not), otherwise to the landing screen, with the device's bound user brought in
 * line with the server's binding.
 */
public class InitialisationActivity extends BaseActivity {
    /** The SOAP service the code names; the stand-in server answers each module on its own path. */
    private static final String SOAP_URL = "https://service.example/ccws/ws/MiBWSServices";
    private static final String STAFF_URL = "https://mobile.bank.example/api/common/";

    InitialisationView initialisationView;
    DeviceDataDAO deviceDataDAO;

    @Override
    public int setLayout() {
        return R.layout.onemobile_initialisation;
    }

    @Override
    public void setViewHolder() {
        initialisationView = ViewHolder(InitialisationView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDAO = new DeviceDataDAO(this);
    }

    /**
     * A logout or an ended session starts here again ("IS_FORCE_LOG_OUT"): the session is
     * dropped before the start-up runs again. A push notification's message is kept for the landing.
     */
    @Override
    public void getExtras() {
        if (getIntent().getBooleanExtra("IS_FORCE_LOG_OUT", false)) {
            SessionTimer.stopDialogTimer();
            StaticData.currentUser = null;
            StaticData.loginResponse = null;
            StaticDataApp.isPerformLoginFinish = false;
        }
        // A tapped push notification: the landing shows its message (PushNotificationActivity).
        if (getIntent().hasExtra("messageBody")) {
            StaticDataApp.isFromPushNotification = true;
            StaticDataApp.messageNotification = getIntent().getStringExtra("messageBody");
        }
    }

    @Override
    public void onCreate() {
        setTransparentStatusBar();
        initialisationView.getProgressBar().setVisibility(View.VISIBLE);

        StaticDataApp.isFinishInit = false;
        setupServers();
        setDefaultLang(getLanguage());
        initialize();
    }

    @Override
    public void onLanguage() {
        initialisationView.getTvTitle().setText(toTranslate(R.string.tv_splashscreen));
        initialisationView.getTvDesc().setText(toTranslate(R.string.please_wait));
    }

    /**
     * The modules' SOAP services, the virtual debit card service: at the server of the setting
     * onemobile.server.url when it is set (each module on its own path there), else at the hosts
     * the code names. The setting moves the hosts only: the app runs as the shipped one (PRO).
     */
    public static void setupServers() {
        String server = System.getProperty("onemobile.server.url");
        boolean standIn = server != null && !server.isEmpty();
        String base = standIn ? server.replaceAll("/+$", "") : "";
        SHEServerType serverType = SHEServerType.PRO;

        String mb2 = standIn ? base + "/ws/mbanking2" : SOAP_URL;
        String eone = standIn ? base + "/ws/eone" : SOAP_URL;
        NetProperty.getInstance().setupMB2URL(mb2, mb2, false, false, serverType);
        // eone's own service (also when mbanking2 opens it) and its active-staff REST base
        NetProperty.getInstance().setupMB2EOneURL(eone, eone, standIn ? base + "/rest/staff/" : STAFF_URL, false, false, serverType);
        // the registration and account onboarding forks have their own copy of the server types
        com.norlanix.brivevex.registration.net.NetProperty.getInstance().setRegURL(
                standIn ? base + "/ws/registration" : SOAP_URL, false, false,
                com.dortaria.greatbase_reg.shnetwork.type.SHEServerType.valueOf(serverType.name()));
        com.norlanix.brivevex.accountonboarding.net.NetProperty.getInstance().setAOBURL(
                standIn ? base + "/ws/accountonboarding" : SOAP_URL, standIn ? base + "/rest/staff/" : STAFF_URL,
                false, false, com.dortaria.greatbase_aob.shnetwork.type.SHEServerType.valueOf(serverType.name()));
        co.renlevex.oneboarding.web_service_sl.net.NetProperty.getInstance().setOnboardingURL(
                standIn ? base + "/ws/oneboarding" : SOAP_URL, false, false);
        if (standIn) Settings.setURL(base + "/vdc/");
        Settings.setByPassSSL(false);
    }

    private void initialize() {
        DeviceUtilities request = new DeviceUtilities();
        request.setLang(getLanguage());
        request.setDeviceSystem("Android");
        // The id is kept once a login has bound it (storeDeviceIdCacheLoginSuccess), made while the
        // user is signed in; before that, the one the device gives now, left unkept.
        request.setDeviceId(getSharedPreferences("DeviceData", MODE_PRIVATE).getString("deviceId", null) != null
                ? resolveDeviceId(false) : DeviceData.getDeviceIdNew(this));
        request.setDescVersion(appVersionName());

        DeviceUtilitiesServices.initialize(this, request, (isSuccess, response) -> {
            if (!isSuccess) {
                // Without the server's answer the app can't go on: the message, then it closes.
                BaseException.errorMappingAllFinish(this, response);
                return;
            }
            ResponseBody body = response.getResponseBody();
            StaticDataApp.appVersion = body.getApplicationVersionResult();
            StaticDataApp.startCOT = body.getStarCOT();
            StaticDataApp.endCOT = body.getEndCOT();
            StaticDataApp.deviceBindingResult = response;
            DeviceBinding device = body.getDeviceBindedConfirmationResult() == null ? null : body.getDeviceBindedConfirmationResult().getDeviceData();
            StaticDataApp.deviceStatus = device == null || device.getDeviceStatus() == null ? "" : device.getDeviceStatus();
            StaticDataApp.isFinishInit = true;

            AzureModuleService.getToken(getApplicationContext());

            if (StaticDataApp.appVersion != null && StaticDataApp.appVersion.getPriority() > 0) {
                // A newer version: mandatory (1) or offered (2); ForceUpdateActivity decides on
                // the device's user when the user goes on without updating.
                startActivity(new Intent(this, ForceUpdateActivity.class));
            } else {
                deviceConfirmationProcess(response);
                startActivity(new Intent(this, LandingOneMobileActivity.class));
            }
            finish();
        });
    }

    /**
     * The user this device is bound to (code "00005" with the binding): a stored user of another
     * name is dropped with its token, fingerprint and device ids; a device without a stored user
     * takes the bound user (unless the binding still waits for approval, then it is only
     * remembered for the login). Without a binding, a stored user is dropped.
     */
    private void deviceConfirmationProcess(BaseResponse response) {
        String curUsr = deviceDataDAO.findByParamCode("CUR_USR");
        String curName = deviceDataDAO.findByParamCode("CUR_NAME");

        StaticData.isFingerprintLogin = false;
        StaticData.currentUser = null;

        if ("00005".equalsIgnoreCase(response.getErrorCode()) && response.getResponseBody().getDeviceBindedConfirmationResult() != null
                && response.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData() != null) {
            String boundUser = response.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName();
            if (!curName.isEmpty()) {
                if (!curUsr.equalsIgnoreCase(boundUser)) dropDeviceUser();
            } else if (!"PENDING".equalsIgnoreCase(StaticDataApp.deviceStatus)) {
                storeDeviceData("CUR_NAME", boundUser);
                storeDeviceData("CUR_USR", boundUser);
                SharedPreferencesUtil.userName(this, boundUser);
            } else {
                StaticData.temporarilyUsername = boundUser;
            }
        } else if (!curUsr.isEmpty()) {
            dropDeviceUser();
        }
    }

    private void dropDeviceUser() {
        deviceDataDAO.deleteByParamCode("CUR_NAME");
        deviceDataDAO.deleteByParamCode("CUR_USR");
        SoftwareToken.unregister(this);
        SharedPreferencesUtil.deleteDeviceFingerprintData(this, true);
        SharedPreferencesUtil.userName(this, null);
        SharedPreferencesUtil.deleteDeviceId(this);
        SharedPreferencesUtil.deleteNewDeviceId(this);
    }

    private void storeDeviceData(String code, String value) {
        DeviceDataModel model = new DeviceDataModel();
        model.setParamCode(code);
        model.setParamValue(value);
        deviceDataDAO.insert(model);
    }

    private String appVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }
}

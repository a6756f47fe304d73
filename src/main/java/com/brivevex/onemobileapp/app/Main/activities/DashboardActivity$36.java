package com.brivevex.onemobileapp.app.Main.activities;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.brivevex.onemobileapp.app.Main.models.NoAgentRequest;
import com.brivevex.onemobileapp.app.Main.models.OpenMediaRequest;
import com.brivevex.onemobileapp.services.NewKYCService;
import com.brivevex.vkyc.interfaces.IApiListener;
import com.brivevex.vkyc.interfaces.IConnectionListener;
import com.norlanix.brivevex.mbanking2.util.ISubject;

/**
 * Video KYC connection events. Each one is ignored unless its flag is true.
 */
class DashboardActivity$36 implements IConnectionListener {
    final DashboardActivity this$0;

    DashboardActivity$36(DashboardActivity dashboardActivity) {
        this.this$0 = dashboardActivity;
    }

    @Override
    public void onCancel(boolean b) {
        if (!b) {
            return;
        }
        // Closes the media session opened in onRegistered. The id is set only when openMedia
        // succeeded. The response is ignored.
        NewKYCService.closeMedia(this.this$0, "https://videokyc.bank.example/kycapi/api/v1/CloseMedia/" + this.this$0.interactionId, (success, response) -> {
        });
    }

    @Override
    public void onNoAgent(boolean b) {
        if (!b) {
            return;
        }
        // Records that no agent was available, under the guid from onReconnect. The response is
        // ignored.
        NoAgentRequest request = new NoAgentRequest();
        request.setGuid(this.this$0.guid);
        request.setCustomerId(StaticData.currentUser.getCif());
        request.setChannel("ONEMOBILEVIDEO");
        NewKYCService.insertRecord(this.this$0, "https://videokyc.bank.example/kycapi/api/v1/recorddetails/setAgentNotAvailable", request, (success, response) -> {
        });
    }

    @Override
    public void onRegistered(boolean b) {
        if (!b) {
            return;
        }
        // Opening media needs the guid from onReconnect, so onReconnect must run first. Customer
        // details come from the current user and phone number.
        OpenMediaRequest request = new OpenMediaRequest();
        request.setGuid(this.this$0.guid);
        request.setCif(StaticData.currentUser.getCif());
        request.setChannel("ONEMOBILEVIDEO");
        request.setKycEmail(StaticData.currentUser.getEmail());
        request.setKycName(StaticData.currentUser.getDisplayName());
        request.setKycTelp(ISubject.getInstance().getPhoneNumber());
        NewKYCService.openMedia(this.this$0, "https://videokyc.bank.example/kycapi/api/v1/OpenMedia", request, (success, response) -> {
            if (success) {
                // The interaction id is kept only on success. onCancel later uses it to close the
                // media.
                this.this$0.interactionId = response.getPlanResponse();
            }
        });
    }

    @Override
    public void onReconnect(boolean areYouReady, @NonNull IApiListener apiListener) {
        if (!areYouReady) {
            return;
        }
        NewKYCService.getGuid(this.this$0, "https://videokyc.bank.example/kycapi/api/v1/getGuid", (success, response) -> {
            if (success) {
                this.this$0.guid = response.getPlanResponse();
                apiListener.onSuccess(response.getPlanResponse(), true);
            } else {
                // On failure the guid is cleared, so later requests send an empty guid. The
                // listener is told with false.
                this.this$0.guid = "";
                apiListener.onSuccess("", false);
            }
        });
    }
}

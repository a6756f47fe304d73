/*
 * Shows a success confirmation whose title, description and follow-up route all come from Intent
 * extras, and moves the user on when the success area is tapped or back is pressed. getExtras
 * stores the extras on the SuccessView holder. onCreate turns the after value into a
 * SuccessView.SuccessType to pick the logo, and goTo uses the same value to choose the next
 * activity and finish this one.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.activities.GoCashLandingActivity;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.commons.BaseActivity;

public class SuccessActivity extends BaseActivity {
    SuccessView successView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_success;
    }

    @Override
    public void setViewHolder() {
        successView = ViewHolder(SuccessView.class);
    }

    @Override
    public void onCreate() {
        // Only the device-binding and VKYC-schedule outcomes swap the logo for ic_success; all
        // other types keep the image set by the layout.
        if (SuccessView.SuccessType.fromString(successView.after).equals(SuccessView.SuccessType.BoundDevice)
                || SuccessView.SuccessType.fromString(successView.after).equals(SuccessView.SuccessType.BoundDeviceInitApp)
                || SuccessView.SuccessType.fromString(successView.after).equals(SuccessView.SuccessType.VKYCSchedule)) {
            successView.getIvLogo().setImageDrawable(getDrawable(R.drawable.ic_success));
        }

        successView.getTvTitle().setText(successView.title);
        successView.getTvDesc().setText(successView.description);
        successView.getRlSuccess().setOnClickListener(v -> goTo());
    }

    @Override
    public void getExtras() {
        // The after value must be a name that SuccessType.fromString accepts, since both the logo
        // choice and goTo depend on it; SwitchDeviceActivity, for example, passes
        // SuccessType.BoundDevice.toString().
        successView.after = getIntent().getStringExtra("after");
        successView.title = getIntent().getStringExtra("title");
        successView.description = getIntent().getStringExtra("desc");
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first, and goTo then still starts the chosen destination,
        // so back leads to the same place a tap would.
        super.onBackPressed();
        goTo();
    }

    /**
     * Each case starts one destination with FLAG_ACTIVITY_CLEAR_TOP and then finishes this screen.
     * With that flag, an existing copy of the destination lower in the stack is brought forward
     * and the screens above it are closed.
     */
    public void goTo() {
        SuccessView.SuccessType successType = SuccessView.SuccessType.fromString(successView.after);
        switch (successType) {
            case CardSystem:
                startActivity(new Intent(SuccessActivity.this, CardSystemActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case Faq:
                startActivity(new Intent(SuccessActivity.this, FaqActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case CustomerService:
                startActivity(new Intent(SuccessActivity.this, CustomerServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case InitApp:
            case BoundDeviceInitApp:
                // Both init outcomes restart InitialisationActivity in a fresh task, because
                // NEW_TASK with CLEAR_TASK removes every activity of the current task, unlike the
                // routes that use only CLEAR_TOP.
                startActivity(new Intent(SuccessActivity.this, InitialisationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case BoundDevice:
                // Closes the device detail and switch screens through their static
                // current-instance references before returning to BoundDeviceActivity; the null
                // checks skip a screen that has no stored instance.
                if (BoundDeviceDetailActivity.boundDeviceDetailCurrentActivity != null){
                    BoundDeviceDetailActivity.boundDeviceDetailCurrentActivity.finish();
                }

                if (SwitchDeviceActivity.switchDeviceDetailCurrentActivity != null){
                    SwitchDeviceActivity.switchDeviceDetailCurrentActivity.finish();
                }

                startActivity(new Intent(SuccessActivity.this, BoundDeviceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case Main:
                startActivity(new Intent(SuccessActivity.this, LandingOneMobileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case GoCash:
                startActivity(new Intent(SuccessActivity.this, GoCashLandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            // Dashboard and VKYCSchedule both land on DashboardActivity; VKYCSchedule differs only
            // in the logo chosen in onCreate.
            case Dashboard:
            case VKYCSchedule:
                startActivity(new Intent(SuccessActivity.this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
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

package com.norlanix.brivevex.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.norlanix.brivevex.registration.component.GreatRegTextView;

/**
 * A registration screen under the module's top bar (title, back or close). The screen's own
 * layout goes into the content frame; the revamped screens bring their own header and hide the
 * bar.
 */
public abstract class TopBaseActivity extends BaseActivity {
    public Bundle savedState;

    public abstract int getContentLayout();

    public abstract void setupViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_reg_top_base;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        FrameLayout content = findViewById(R.id.flRegContent);
        content.removeAllViews();
        content.addView(LayoutInflater.from(this).inflate(getContentLayout(), content, false));
        setupViews();
    }

    public void setTopTitle(String title) {
        ((GreatRegTextView) findViewById(R.id.gtvTopTitle)).setText(title);
    }

    public void hideTopBar() {
        findViewById(R.id.rlRegTopBar).setVisibility(View.GONE);
    }

    /**
     * The revamped screens draw their own header.
     */
    public void initBaseViews() {
        hideTopBar();
    }

    public void useDefaultBack() {
        View back = findViewById(R.id.ivRegBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void useDefaultCross() {
        View cross = findViewById(R.id.ivRegCross);
        cross.setVisibility(View.VISIBLE);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRegistration();
            }
        });
    }

    /**
     * Asks before leaving: confirming logs out of the module, cancelling stays.
     */
    public void cancelRegistration() {
        SHAlert.showAlertDialog(this,
                getString(R.string.reg_err_notice),
                getString(R.string.reg_err_confirmation_to_quit),
                getString(R.string.btn_confirm),
                getString(R.string.btn_cancel),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            navigateToLogout();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }
}

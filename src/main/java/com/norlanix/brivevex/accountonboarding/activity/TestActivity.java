/*
 * Standalone screen with seven buttons. Each button builds a sample dialog bean and shows it
 * inside the flContainer frame; only the top-up sample uses TopUpDialogFragment, and the rest go
 * through showDialogFragment with OnboardingDialogFragment. Each show replaces whatever fragment
 * the frame held, so one dialog is visible at a time. This activity acts as the
 * DialogActionListener: it toasts every clicked button label, toasts any typed input, hides the
 * frame on "exit_", and on confirm changes the header of the tagged dialog. The button wiring in
 * onCreate must run after setContentView, because the findViewById lookups depend on that layout.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialog.TopUpDialogFragment;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity implements OnboardingDialogFragment.DialogActionListener {
    /**
     * This frame hosts every sample fragment, and onDialogAction hides it on "exit_".
     */
    FrameLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        container = findViewById(R.id.flContainer);
        Button btn1 = findViewById(R.id.btn1);
        Button btn2 = findViewById(R.id.btn2);
        Button btn3 = findViewById(R.id.btn3);
        Button btn4 = findViewById(R.id.btn4);
        Button btn5 = findViewById(R.id.btn5);
        Button btn6 = findViewById(R.id.btn6);
        Button btn7 = findViewById(R.id.btn7);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopUpInfo();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdInvalidDialog();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBranchVisitDialog();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDuplicateAccountDialog();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameConfirmDialog();
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
                // A single done button is the only action this bullet-point dialog offers.
                uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_done), UiObButtonBean.ButtonType.TYPE_1));

                // Five bullet lines, passed in this order to the dialog.
                ArrayList<String> bulletTexts = new ArrayList<>();
                bulletTexts.add("asdasdas");
                bulletTexts.add("afrfrfrfr");
                bulletTexts.add("345ht");
                bulletTexts.add("gfbgjyj6j6 gtgtgt");
                bulletTexts.add("ada34");
                UiDialogStyle2Bean bean = UiDialogStyle2Bean.newInstanceWithBulletPoints("dialog id", getString(R.string.ob_dialog_top_up_title),
                        getString(R.string.ob_dialog_top_up_desc), R.drawable.ic_test, bulletTexts, uiButtonStyleBeans, true);
                showDialogFragment(bean);
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
                // One Style1 bean carries both labels: retake with TYPE_0 and confirm with TYPE_1.
                uiButtonStyleBeans.add(new UiButtonStyle1Bean(getString(R.string.ob_dialog_retake), getString(R.string.ob_dialog_confirm),
                        UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1));
                // Same layout as showNameConfirmDialog, except the description is not formatted
                // with a name argument.
                UiDialogStyle1Bean bean = UiDialogStyle1Bean.newInstanceWithEditText("dialog id", getString(R.string.ob_dialog_confirm_name_title),
                        getString(R.string.ob_dialog_confirm_name_desc), uiButtonStyleBeans,
                        getString(R.string.ob_dialog_confirm_name_desc1), getString(R.string.ob_dialog_confirm_name_hint));
                showDialogFragment(bean);
            }
        });
    }

    /**
     * Builds five bullet lines from resources into one TopUpBean with an empty subtitle, then adds
     * that same object twice, so the dialog gets two entries that share one bean. The fragment is
     * added without a tag, so the "I AM TAG" lookup in onDialogAction does not find it.
     */
    private void showTopUpInfo(){
        ArrayList<String> bulletTexts = new ArrayList<>();
        bulletTexts.add(getString(R.string.ob_lbl_ack_top_up_desc1));
        bulletTexts.add(getString(R.string.ob_lbl_ack_top_up_desc2));
        bulletTexts.add(getString(R.string.ob_lbl_ack_top_up_desc3));
        bulletTexts.add(getString(R.string.ob_lbl_ack_top_up_desc4));
        bulletTexts.add(getString(R.string.ob_lbl_ack_top_up_desc5));
        ArrayList<TopUpBean> topUpBeans = new ArrayList<>();
        TopUpBean topUpBean = new TopUpBean(getString(R.string.ob_dialog_top_up_title),
                "", R.drawable.prima_logo, bulletTexts);
        topUpBeans.add(topUpBean);
        topUpBeans.add(topUpBean);
        Fragment fragment = TopUpDialogFragment.newInstance(
                UiDialogStyle3Bean.newInstanceTopBean("dialog id", topUpBeans));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }

    private void showIdInvalidDialog(){
        ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
        // Two buttons, both TYPE_1; their labels are what onDialogAction receives.
        uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_retake_picture), UiObButtonBean.ButtonType.TYPE_1));
        uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_cancel_application), UiObButtonBean.ButtonType.TYPE_1));

        // The id here is "dialog Id", with a capital I, unlike the other samples.
        showDialogFragment(UiDialogStyle1Bean.newInstance3view("dialog Id", R.drawable.ic_upload_ktp_on
                , getString(R.string.ob_dialog_id_invalid), getString(R.string.ob_dialog_id_invalid_desc), uiButtonStyleBeans));
    }

    private void showBranchVisitDialog(){
        ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
        uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));

        showDialogFragment(UiDialogStyle1Bean.newInstance3view("dialog id", R.drawable.ic_come_to_branch
                , getString(R.string.ob_dialog_come_to_branch_title), getString(R.string.ob_dialog_come_to_branch_desc), uiButtonStyleBeans));
    }

    private void showDuplicateAccountDialog(){
        ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
        uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_cancel_application), UiObButtonBean.ButtonType.TYPE_1));

        showDialogFragment(UiDialogStyle1Bean.newInstance3view("dialog id", R.drawable.ic_already_exist
                , getString(R.string.ob_dialog_multiple_account), getString(R.string.ob_dialog_multiple_account_create_desc), uiButtonStyleBeans));
    }

    private void showNameConfirmDialog(){
        ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
        uiButtonStyleBeans.add(new UiButtonStyle1Bean(getString(R.string.ob_dialog_retake), getString(R.string.ob_dialog_confirm),
                UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1));

        // The description is formatted with a masked name as its argument.
        showDialogFragment(UiDialogStyle1Bean.newInstanceWithEditText("dialog id", getString(R.string.ob_dialog_confirm_name_title),
                getString(R.string.ob_dialog_confirm_name_desc, "J**** L***"), uiButtonStyleBeans,
                getString(R.string.ob_dialog_confirm_name_desc1), getString(R.string.ob_dialog_confirm_name_hint)));
    }

    /**
     * Every dialog shown here gets the tag "I AM TAG", which onDialogAction uses to find it again;
     * a later call replaces the earlier fragment in the frame.
     */
    private void showDialogFragment(UiDialogBaseBean bean){
        Fragment fragment = OnboardingDialogFragment.newInstance(bean);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(container.getId(), fragment, "I AM TAG");
        transaction.commit();
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, String buttonPrimaryText) {
        // "exit_" only hides the frame; the fragment stays attached, and the label is still
        // toasted below.
        if(buttonPrimaryText.equals("exit_")){
            container.setVisibility(View.GONE);
        } else if(buttonPrimaryText.equals(getString(R.string.ob_dialog_confirm))){
            // The cast holds because only showDialogFragment uses this tag, and it always adds an
            // OnboardingDialogFragment.
            OnboardingDialogFragment fragment = (OnboardingDialogFragment)getSupportFragmentManager().findFragmentByTag("I AM TAG");
            fragment.setHeaderText("Incorrect Name");
        }
        // Every action toasts the clicked label, whichever branch ran above.
        Toast.makeText(this, buttonPrimaryText, Toast.LENGTH_SHORT).show();
        // TextUtils.isEmpty returns true for both null and "", so the second toast appears only
        // when text was actually entered.
        if(!TextUtils.isEmpty(bean.getResultInputValue())) {
            Toast.makeText(this, bean.getResultInputValue(), Toast.LENGTH_SHORT).show();
        }
    }
}

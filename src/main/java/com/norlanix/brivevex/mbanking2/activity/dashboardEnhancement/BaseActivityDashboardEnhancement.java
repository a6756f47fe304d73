/*
 * Base for the dashboard screens, carrying seven pieces of flow state from screen to screen: two
 * image lists, the card activation input, an entered number and three server results. setupTopbar
 * reads this state from the saved bundle after a recreation, or else from the launching intent.
 * onSaveInstanceState saves it again, and dataPass copies it into each intent started through
 * startActivityForResult(Intent, int). A static list tracks the live screens of the flow so
 * destroyStack can finish them together and return a result to the first one.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview.DashboardPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseActivityDashboardEnhancement extends BaseTopbarActivity {

    public static final String DASHBOARD2_CARD_ACTIVATION = "CardActivation";
    public static final String DASHBOARD2_VKYC = "VideoKYC";
    public static final String DASHBOARD2_BOIDDOC="BO";
    public static final String DASHBOARD2_FIRST_DEPOSIT="FirstDeposit";
    public static final String DASHBOARD2_SOFTWARE_TOKEN="SoftwareToken";
    public static final String DASHBOARD2_REFRESH="DR";
    public static final String DASHBOARD2_BOIDDOC_SUCCESS="BO_SUCCESS";

    /**
     * Keys for each state value in both intents and the saved bundle; setupTopbar,
     * onSaveInstanceState and dataPass all use them, so a renamed key must stay the same in all
     * three places.
     */
    public static final String USERINPUTUPLOADBONUMBER = "USERINPUTUPLOADBONUMBER";
    public static final String IMAGEINFOLISTRBS = "IMAGEINFOLISTRBS";
    public static final String IMAGEUUIDLIST = "IMAGEUUIDLIST";
    public static final String CARDACTIVATIONINPUT = "CARDACTIVATIONINPUT";
    public static final String DASHBOARDRETRIEVETASKLIST = "DASHBOARDRETRIEVETASKLIST";
    public static final String DASHBOARDINQUIRYCHECK = "DASHBOARDINQUIRYCHECK";
    public static final String DASHBOARDRETRIEVECARDINFORMATION = "DASHBOARDRETRIEVECARDINFORMATION";

    /**
     * Static, so all screens of this type in the process share one list; setupTopbar creates it
     * when null, and destroyStack sets it back to null so the next flow starts a fresh list.
     */
    public static ArrayList<Activity> stackActivity;

    /**
     * Any of these stays null when neither the intent nor the bundle held it, except where the
     * lazy getters below create a value.
     */
    protected CardActivationInput cardActivationInput;
    protected ArrayList<ImageInfoListRB> imageInfoListRBs;
    public ArrayList<SubBeanImageUuidList> imageUuidList;
    protected SDashboardRetrieveTaskList sDashboardRetrieveTaskList;
    protected SDashboardInquiryCheckNIK sDashboardInquiryCheckNIK;
    protected SDashboardRetrieveCardInformation sDashboardRetrieveCardInformation;
    protected String userInputUploadBONumber;


    /**
     * Saving all seven values lets a recreated screen restore them from the bundle in setupTopbar
     * rather than from its launching intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(IMAGEINFOLISTRBS, imageInfoListRBs);
        outState.putSerializable(IMAGEUUIDLIST, imageUuidList);
        outState.putSerializable(CARDACTIVATIONINPUT, cardActivationInput);
        outState.putSerializable(USERINPUTUPLOADBONUMBER, userInputUploadBONumber);
        outState.putSerializable(DASHBOARDRETRIEVETASKLIST, sDashboardRetrieveTaskList);
        outState.putSerializable(DASHBOARDINQUIRYCHECK, sDashboardInquiryCheckNIK);
        outState.putSerializable(DASHBOARDRETRIEVECARDINFORMATION, sDashboardRetrieveCardInformation);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        if (stackActivity == null) {
            stackActivity = new ArrayList<>();
        }
        // Each call appends this screen. onDestroy removes it again, so a recreated screen does not
        // leave its destroyed instance behind; destroyStack clears the whole list.
        stackActivity.add(this);

        // A null bundle means a first start, so the values come from the intent, which dataPass
        // filled on the previous screen.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(IMAGEINFOLISTRBS);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) getIntent().getSerializableExtra(IMAGEUUIDLIST);
            cardActivationInput = (CardActivationInput) getIntent().getSerializableExtra(CARDACTIVATIONINPUT);
            userInputUploadBONumber = (String) getIntent().getSerializableExtra(USERINPUTUPLOADBONUMBER);
            sDashboardRetrieveTaskList = (SDashboardRetrieveTaskList) getIntent().getSerializableExtra(DASHBOARDRETRIEVETASKLIST);
            sDashboardInquiryCheckNIK = (SDashboardInquiryCheckNIK) getIntent().getSerializableExtra(DASHBOARDINQUIRYCHECK);
            sDashboardRetrieveCardInformation = (SDashboardRetrieveCardInformation) getIntent().getSerializableExtra(DASHBOARDRETRIEVECARDINFORMATION);

        } else {
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) bundle.getSerializable(IMAGEINFOLISTRBS);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) bundle.getSerializable(IMAGEUUIDLIST);
            cardActivationInput = (CardActivationInput) bundle.getSerializable(CARDACTIVATIONINPUT);
            userInputUploadBONumber = (String) bundle.getSerializable(USERINPUTUPLOADBONUMBER);
            sDashboardRetrieveTaskList = (SDashboardRetrieveTaskList) bundle.getSerializable(DASHBOARDRETRIEVETASKLIST);
            sDashboardInquiryCheckNIK = (SDashboardInquiryCheckNIK) bundle.getSerializable(DASHBOARDINQUIRYCHECK);
            sDashboardRetrieveCardInformation = (SDashboardRetrieveCardInformation) bundle.getSerializable(DASHBOARDRETRIEVECARDINFORMATION);
        }

        // Sets the original card total once: while it is 0 it takes getTotalCard. With a total of
        // 3 and an original of 0, the original becomes 3, and a later run of this block leaves it
        // at 3. A total of 0 leaves it at 0, so a later screen can still set it.
        if (sDashboardRetrieveCardInformation != null) {
            if (sDashboardRetrieveCardInformation.getTotalCardOriginal() == 0) {
                sDashboardRetrieveCardInformation.setTotalCardOriginal(sDashboardRetrieveCardInformation.getTotalCard());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stackActivity != null) stackActivity.remove(this);
    }

    /**
     * Copying the state before the start lets the next screen's setupTopbar find it in its intent.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    // Hands the dashboard state on to the started activity
    private void dataPass(Intent intent) {
        intent.putExtra(IMAGEINFOLISTRBS, imageInfoListRBs);
        intent.putExtra(IMAGEUUIDLIST, imageUuidList);
        intent.putExtra(CARDACTIVATIONINPUT, cardActivationInput);
        intent.putExtra(USERINPUTUPLOADBONUMBER, userInputUploadBONumber);
        intent.putExtra(DASHBOARDRETRIEVETASKLIST, sDashboardRetrieveTaskList);
        intent.putExtra(DASHBOARDINQUIRYCHECK, sDashboardInquiryCheckNIK);
        intent.putExtra(DASHBOARDRETRIEVECARDINFORMATION, sDashboardRetrieveCardInformation);
    }

    /**
     * Creates the list on first use so callers can add to it without a null check; the returned
     * list is the field itself, so additions are saved and passed on.
     */
    public ArrayList<ImageInfoListRB> getImageInfoListRBs() {
        if (imageInfoListRBs == null) imageInfoListRBs = new ArrayList<>();
        return imageInfoListRBs;
    }

    public CardActivationInput getcardActivationInput() {
        if (cardActivationInput == null) cardActivationInput = new CardActivationInput();
        return cardActivationInput;
    }

    /**
     * Replaces the field with a new empty list. A list returned earlier by getImageInfoListRBs
     * keeps its entries but is no longer the one that is saved or passed on.
     */
    public void initImageInfoListRBs() {
        imageInfoListRBs = new ArrayList<>();
    }


    public void dialogShow(UIDialogBeanBase dialogBean) {
        dialogShow(dialogBean, null);
    }

    /**
     * Makes the parent's dialogFragment container visible and adds the dialog into it under the
     * bean's tag; the listener may be null, as the one-argument overload passes.
     */
    public void dialogShow(UIDialogBeanBase dialogBean, BaseDialogFragment.ButtonActionListener listener) {
        dialogFragment.setVisibility(View.VISIBLE);
        Fragment dialog = BaseDialogFragment.newInstance(dialogBean, listener);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment.getId(), dialog, dialogBean.getTag());
        ft.commit();
    }

    /**
     * Removes every fragment the support manager holds, not only dialogs, each in its own
     * transaction, then hides the container.
     */
    protected void dialogDismiss() {
        List<Fragment> fragmentList =  getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }

    /**
     * Finishes the tracked screens from the newest down to index 0. finish only schedules
     * destruction, so the list does not shrink while the loop runs, and onDestroy later finds the
     * field null. With three screens, indexes 2 and 1 simply finish; index 0 also gets RESULT_OK
     * with where under "finishTask" for the screen that started it.
     */
    public void destroyStack(String where) {
        if (stackActivity != null) {
            for (int i = stackActivity.size() - 1; i >= 0; i--) {
                Activity activity = Objects.requireNonNull(stackActivity).get(i);
                if (i == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("finishTask", where);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    // Clearing the field makes the next dashboard screen's setupTopbar start a new
                    // list.
                    stackActivity = null;
                } else {
                    activity.finish();
                }
            }
        }
    }

    public void goToKTPReview() {
        Intent intent = new Intent(this, DashboardPicViewKTPActivity.class);
        nextWithRefreshSession(intent);
    }

    /**
     * Returns true for null or empty input; otherwise it returns whatever
     * MB2Validate.isValidANRegexSpace gives for the text.
     */
    protected boolean isNotContainSpecialCharacter(String input) {
        boolean data = false;
        if (!TextUtils.isEmpty(input)) {
            data = MB2Validate.isValidANRegexSpace(this, input);
        } else {
            data = true;
        }
        return data;
    }
}

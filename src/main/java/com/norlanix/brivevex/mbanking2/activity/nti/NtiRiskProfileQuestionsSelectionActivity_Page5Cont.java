/*
 * Shows one risk-profile question with its answers as a selectable list, lets the user pick one or
 * several answers, and sends the chosen answer codes to fetch the next step. The question comes
 * from the load-question result held in iniIntentBean(): setupData reads its code and its
 * single/multiple flag, setupLayout builds the rows and the tap handling, and getNextQuestion
 * submits the selection. Each server reply replaces that shared result. The app then opens
 * NtiRiskProfileActivity_Page6 when the reply has a portfolio composition, or starts a fresh
 * instance of this same activity for the next question. The entry code, the action code and the
 * account detail are passed along on every hop and restored after recreation, and the cancel
 * button opens a quit dialog whose quit action returns to a screen chosen by the entry code.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageInvestmentDetail;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageUnitTrust;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondMainActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.PrimaryBondActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustOwnedProductListActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustProductDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustRiskProfileActivity;
import com.norlanix.brivevex.mbanking2.adapter.NtiRiskProfileQuestionAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.nti.NtiRiskProfileQuestionSelectionBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListAnswer;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiLoadQuestion;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class NtiRiskProfileQuestionsSelectionActivity_Page5Cont extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * These three keys serve both as intent extra names and as saved-state keys, so the same key
     * reads a value either from the launching intent or from a recreated bundle.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String SACCOUNTDETAIL = "sAccountDetail";

    /**
     * Bundle Key
     */
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";

    private GreatMBTopText gmbttTitle;
    private GreatMBTextView gtvSubtitle;

    /**
     * Holds the rows with their current selection state and is the list handed to the adapter.
     * Rows are replaced with new beans on each tap rather than changed in place.
     */
    private ArrayList<NtiRiskProfileQuestionSelectionBean> arrayListRecyclerView = new ArrayList<>();
    /**
     * Keeps the original, all-unselected beans in answer order. Because arrayListRecyclerView only
     * has elements replaced or is cleared, this separate list still holds the untouched originals
     * used to rebuild the rows.
     */
    private ArrayList<NtiRiskProfileQuestionSelectionBean> tempArrayListRecyclerView = new ArrayList<>();

    /**
     * Code of the question on screen. It is sent back together with the selected answer codes so
     * the server knows which question they answer.
     */
    String questionCode = "";
    private String getFromRdbBSrb; //RDB
    private String getRetakeRiskProfileActioncode; //actionCode didapat dari awal masuk ke riskprofile
    private SAccountDetail sAccountDetail; //data acc


    private GreatMBButtonView gbmbvCancelClick;
    private GreatMBButtonView gbmbvContinue;
    /**
     * Recomputed from scratch after every tap, so it always equals the number of selected rows at
     * that moment.
     */
    private int userCheckCount = 0;


    /**
     * True unless the question's multiple-answer flag reads "true" in any letter case. For
     * example, "TRUE" gives multiple selection, while "false" or any other text gives single
     * selection.
     */
    private boolean isSingleSelection = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_risk_profile_questions_selection;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FROM_RDB_B_SRB, getFromRdbBSrb);
        outState.putString(RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
        outState.putSerializable(SACCOUNTDETAIL, sAccountDetail);
    }

    @Override
    protected void setupData() {
        // On a first start the values come from the launching intent, and after recreation they
        // come from the saved bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            getFromRdbBSrb = getIntent().getStringExtra(FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode = getIntent().getStringExtra(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra(SACCOUNTDETAIL);
        } else {
            getFromRdbBSrb = savedInstanceState.getString(FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode = savedInstanceState.getString(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail) savedInstanceState.getSerializable(SACCOUNTDETAIL);
        }
        // The question code and the selection mode are read from the current load-question result.
        // A new instance started by getNextQuestion therefore shows whatever result was stored
        // just before it was launched.
        questionCode = iniIntentBean().getsNtiLoadQuestion().getQuestion().getCode();
        isSingleSelection = !(iniIntentBean().getsNtiLoadQuestion().getQuestion().getIsMultipleAnswer()).
                equalsIgnoreCase("true");

        // Adds this activity to the collection returned by getRiskProfileQuestionPage(), so each
        // question page in the chain is recorded there.
        getRiskProfileQuestionPage().add(this);

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nti_lbl_risk_profile_question_title));
        setTopbarWhite();

        gmbttTitle = findViewById(R.id.gmbttTitle);
        gmbttTitle.setText(iniIntentBean().getsNtiLoadQuestion().getQuestion().getDescription() + "");

        gtvSubtitle = findViewById(R.id.gtvSubtitle);
        gtvSubtitle.setTypeface("TheSans-B5PlainItalic.otf");
        gtvSubtitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ntiQuestionSubTitle));

        // The subtitle tells the user whether one answer or several may be chosen, using the same
        // flag that drives the tap handling below.
        if (isSingleSelection) {
            gtvSubtitle.setText(getString(R.string.mb2_nti_choose_one_answer));
        } else {
            gtvSubtitle.setText(getString(R.string.mb2_nti_choose_more_than_one_answer));
        }

        RecyclerView rvSelection = findViewById(R.id.rvSelection);
        RecyclerView.ItemAnimator animator = rvSelection.getItemAnimator();
        // Turning off change animations makes rows that are refreshed after each tap redraw
        // directly, without the cross-fade that change animations apply.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        final LinearLayoutManager llManager = new LinearLayoutManager(this);

        //Mapping Data From Api Result
        for (SListAnswer sListAnswer : iniIntentBean().getsNtiLoadQuestion().getQuestion().getListAnswer()) {
            // Every answer starts unselected. Each bean holds the selected flag, the answer text
            // and the answer code, and the list keeps the order of the server's answer list, so a
            // row position maps to the same answer in both lists.
            arrayListRecyclerView.add(new NtiRiskProfileQuestionSelectionBean(false, sListAnswer.getAnswer(), sListAnswer.getCode()));
        }

        //temp array list used when user change the selection, to revert back it to original selection
        tempArrayListRecyclerView.addAll(arrayListRecyclerView);

        // The adapter receives arrayListRecyclerView itself, which is why the tap handler edits
        // that list and then calls notifyDataSetChanged.
        final NtiRiskProfileQuestionAdapter riskProfileQuestionAdapter = new NtiRiskProfileQuestionAdapter(this, arrayListRecyclerView);
        rvSelection.setLayoutManager(llManager);
        rvSelection.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSelection.setAdapter(riskProfileQuestionAdapter);
        riskProfileQuestionAdapter.setListener(new NtiRiskProfileQuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onRecyclerClick(int pos, NtiRiskProfileQuestionSelectionBean adapter) {

                // In single mode, a tap first resets every row to unselected. Tapping the selected
                // row therefore leaves nothing selected, and tapping another row leaves only that
                // one selected. Example: rows A, B, C with B selected; tapping C resets all three
                // and then sets C, giving A off, B off, C on.
                if (isSingleSelection) {
                    if (adapter.isSelected()) {
                        // The reset rebuilds the rows in the original order, so pos still points
                        // at the tapped answer in the next branch.
                        clearRecyclerViewArrayListRestoreToUnSelect();
                    } else {
                        clearRecyclerViewArrayListRestoreToUnSelect();
                        arrayListRecyclerView.set(pos, new NtiRiskProfileQuestionSelectionBean(true,
                                adapter.getRiskProfileQuestion(), adapter.getCode()));
                    }
                } else {

                    // In multiple mode, a tap flips only the tapped row and leaves the other rows
                    // as they are.
                    if (adapter.isSelected()) {
                        arrayListRecyclerView.set(pos, new NtiRiskProfileQuestionSelectionBean(false,
                                adapter.getRiskProfileQuestion(), adapter.getCode()));
                    } else {
                        arrayListRecyclerView.set(pos, new NtiRiskProfileQuestionSelectionBean(true,
                                adapter.getRiskProfileQuestion(), adapter.getCode()));
                    }
                }


                // After each tap the selected rows are counted again. The continue button gets its
                // enabled colour when at least one row is selected and its disabled colour when
                // none is, for example two selected gives a count of 2 and the enabled colour.
                riskProfileQuestionAdapter.notifyDataSetChanged();
                userCheckCount = 0;
                for (NtiRiskProfileQuestionSelectionBean checker : arrayListRecyclerView) {
                    if (checker.isSelected()) {
                        userCheckCount++;
                    }
                }
                if (userCheckCount > 0) {
                    gbmbvContinue.updateEnabledColor(true);
                } else {
                    gbmbvContinue.updateEnabledColor(false);
                }
            }
        });

        gbmbvCancelClick = findViewById(R.id.gbmbvCancelClick);
        View.OnClickListener clickGoodbye = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity implements the dialog's ButtonActionListener. The quit-and-cache
                // dialog's result is handled in onActionClickListener.
                dialogShow(UiDialogHelper.goPopOutQuitCacheMB2(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, getString(R.string.mb2_dialog_continue_start_over_desc_2)));
            }
        };
        gbmbvCancelClick.setOnClickListener(clickGoodbye);

        gbmbvContinue = findViewById(R.id.gbmbvContinue);
        gbmbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the current selection for this question.
                getNextQuestion();

            }
        });

    }

    /**
     * Clears and refills the list in place instead of assigning a new list, so the same list
     * object given to the adapter ends up holding the rebuilt, all-unselected rows.
     */
    private void clearRecyclerViewArrayListRestoreToUnSelect() {
        arrayListRecyclerView.clear();
        for (int i = 0; i < tempArrayListRecyclerView.size(); i++) {
            arrayListRecyclerView.add(new NtiRiskProfileQuestionSelectionBean(false,
                    tempArrayListRecyclerView.get(i).getRiskProfileQuestion(),
                    tempArrayListRecyclerView.get(i).getCode()));

        }
    }

    /**
     * Collects the codes of the selected rows in list order and sends them with questionCode
     * through ntiLoadQuestion. The reply decides whether the flow ends on the profile page or
     * shows another question.
     */
    public void getNextQuestion() {
        Loading.showLoading(this);

        ArrayList<String> selectedListAnswer = new ArrayList<>();
        for (NtiRiskProfileQuestionSelectionBean list : arrayListRecyclerView) {
            if (list.isSelected()) {
                selectedListAnswer.add(list.getCode());
            }
        }

        SetupWS setupWS = new SetupWS();
        // Both outcomes start another activity without finishing this one, so each answered
        // question stays on the back stack beneath the next.
        setupWS.ntiLoadQuestion(questionCode, selectedListAnswer, new SimpleSoapResult<SNtiLoadQuestion>(this) {
            @Override
            public void taskEndResult(SNtiLoadQuestion result) {
                Loading.cancelLoading();
                // The reply is stored before any activity starts, because the next instance of
                // this page reads its question from iniIntentBean() in setupData.
                iniIntentBean().setsNtiLoadQuestion(result);
                // A reply counts as a finished profile only when both the risk profile and its
                // portfolio composition are present; if either is missing, the reply is treated as
                // the next question.
                if (result.getRiskProfile() != null && result.getRiskProfile().getPortofolioComposition() != null) {
                    Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                            NtiRiskProfileActivity_Page6.class);
                    intent.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                    intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
                    intent.putExtra(SACCOUNTDETAIL, sAccountDetail);
                    // Raises the retake counter by one each time a finished profile is reached,
                    // for example from 0 to 1. Replies that carry another question leave the
                    // counter unchanged.
                    iniIntentBean().setUserRetakeQuestion(iniIntentBean().getUserRetakeQuestion() + 1);
                    startActivity(intent);
                } else {
                    // The next question opens in a new instance of this same class, with the three
                    // entry values forwarded so the chain keeps them.
                    Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                            NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class);


                    intent.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                    intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
                    intent.putExtra(SACCOUNTDETAIL, sAccountDetail);

                    startActivity(intent);
                }
            }

            @Override
            public void taskEndServerError(SNtiLoadQuestion nullBean, boolean moreThanZero) {
                // On a server error the flow moves to the retake error screen. Only the entry code
                // is forwarded here, not the action code or the account detail.
                Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                        NtiRetakeRiskProfileErrorActivity.class);
                intent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                intent.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the quit action of the quit-and-cache dialog navigates; every other action of that
     * dialog just dismisses it. The target depends on the entry code. If the code is empty or
     * absent (the onboarding's questions), the application is cached instead of navigating. If the code matches none
     * of the branches, nothing starts and the dialog is still dismissed.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
        String tag = dialogBeanBase.getTag();
        // The switch is on the dialog tag; dialogs with any other tag fall to default and are not
        // dismissed by this method.
        switch (tag) {
            case "key dialog quit and cache":
                // The action id is compared ignoring case, while the entry codes below are
                // compared exactly, so for example "u" matches none of them.
                if (dialogBeanBase.getActionId().equalsIgnoreCase("key action quit")) { //Quit and CACHE

                    if (getFromRdbBSrb != null && !getFromRdbBSrb.equals("")) {
                        // The codes "U", "B", "S", "UT_OWNED_PRODUCT" and "UT_PRODUCT_DETAIL" each
                        // start their target with CLEAR_TOP and SINGLE_TOP. If that activity is
                        // already in the task, the activities above it are finished and the
                        // existing instance receives the intent instead of a new copy being
                        // created.
                        if (getFromRdbBSrb.equals("U")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, UnitTrustRiskProfileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if (getFromRdbBSrb.equals("B")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, SecondaryBondMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if (getFromRdbBSrb.equals("S")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, PrimaryBondActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        } else if (getFromRdbBSrb.equals("OP")) {
                            // The codes "OP", "SUB", "RED" and "SWI" instead build a page
                            // controller from data in the ISubject singleton and go through
                            // nextWithRefreshSession rather than startActivity.
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, ShareDetailActivity.class);
                            intent.putExtra("key controller",
                                    new PageUnitTrust(
                                            ISubject.getInstance().getsAccountListing(),
                                            ISubject.getInstance().getUnitTrustBean(),
                                            NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                                            isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)
                                    ));

                            nextWithRefreshSession(intent);

                        } else if (getFromRdbBSrb.equals("SUB")) {
                            // "SUB", "RED" and "SWI" build identical intents, all opening
                            // InvestmentDetailActivity with a PageInvestmentDetail that includes
                            // the current account listing index.
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, InvestmentDetailActivity.class);
                            intent.putExtra("investmentDetailActivity",
                                    new PageInvestmentDetail(
                                            ISubject.getInstance().getsAccountListingIndex(),
                                            ISubject.getInstance().getsAccountListing(),
                                            ISubject.getInstance().getsAccountDetail(),
                                            NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                                            isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)
                                    ));

                            nextWithRefreshSession(intent);

                        } else if (getFromRdbBSrb.equals("RED")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, InvestmentDetailActivity.class);
                            intent.putExtra("investmentDetailActivity",
                                    new PageInvestmentDetail(
                                            ISubject.getInstance().getsAccountListingIndex(),
                                            ISubject.getInstance().getsAccountListing(),
                                            ISubject.getInstance().getsAccountDetail(),
                                            NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                                            isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)
                                    ));

                            nextWithRefreshSession(intent);
                        } else if (getFromRdbBSrb.equals("SWI")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, InvestmentDetailActivity.class);
                            intent.putExtra("investmentDetailActivity",
                                    new PageInvestmentDetail(
                                            ISubject.getInstance().getsAccountListingIndex(),
                                            ISubject.getInstance().getsAccountListing(),
                                            ISubject.getInstance().getsAccountDetail(),
                                            NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this,
                                            isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)
                                    ));

                            nextWithRefreshSession(intent);
                        } else if (getFromRdbBSrb.equals("UT_OWNED_PRODUCT")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, UnitTrustOwnedProductListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if (getFromRdbBSrb.equals("UT_PRODUCT_DETAIL")) {
                            Intent intent = new Intent(NtiRiskProfileQuestionsSelectionActivity_Page5Cont.this, UnitTrustProductDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        }
                    } else {
                        // With no entry code, the answers given so far are cached through
                        // saveCache rather than navigating to another screen.
                        saveCache();
                    }

                }
                dialogDismiss();
                break;

            default:
                break;
        }

    }

    private void validateInput() {

    }

}

/*
 * Collects the customer's email, source of fund and purpose for a saving plan and writes each into
 * the shared oaSavingPlanResultBean as it changes. The email field is filled from the cached
 * details, and it stays editable only when that cached email is blank. refreshUi recolours the
 * Continue button from isEmpty after every input change. On Continue the email is validated, and
 * then the flow either shows a yes/no free-insurance dialog or goes straight to confirmation. The
 * dialog's answers arrive through yesClicked and noClicked, which set both insurance flags and
 * pick the next screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class OASavingPlanAdditionalInfoActivity extends BaseOASavingPlanActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    private GreatMBTextLayout gtlSOF, gtlPurpose;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_additional_info;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_takaAdditionInformation));
        setTopbarWhite();
        // The chosen option is looked up by its selected index in the option list. When its key is
        // "fix" in any letter case, the source-of-fund prompt text is replaced; otherwise the
        // layout's own text stays.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                .get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            GreatMBTopText top = (GreatMBTopText) findViewById(R.id.gttChooseSOF);
            top.setText(getResources().getString(R.string.mb2_banking_taka_additionalChooseSOFInfo));
        }


        GreatMBInputLayout inputLayout = (GreatMBInputLayout) findViewById(R.id.gilEmail);
        inputLayout.getContentInput()
                .setText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail());
        // The watcher is attached only when no email was cached, and a cached email disables the
        // field instead. Without the watcher, typed text would never reach the cache that isEmpty
        // and isValid read.
        if (TextUtils.isEmpty(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail())) {
            inputLayout.getContentInput().addTextChangedListener(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Every keystroke is written back into the cached details, so the button state
                    // and validation always see the current text rather than the view.
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setCustEmail(editable.toString());
                    refreshUi();
                }
            });
        } else {
            inputLayout.setContentDisableClick();
        }

        gtlSOF = (GreatMBTextLayout) findViewById(R.id.gtlSOF);
        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the source-of-fund list anchored at the tapped view. The chosen MapPojo's
                // value is shown, and the whole entry is stored as the sof code, which makes
                // getSofCode non-null for isEmpty.
                new PopListView(OASavingPlanAdditionalInfoActivity.this, view, oaSavingPlanResultBean.getOaSavingPlanCacheData().getListSourceofFund().getMapPojo(),
                        new PopListView.OnSelectedMapPojoPosition() {
                            @Override
                            public void onSelected(int position, MapPojo mapPojo) {
                                gtlSOF.setContentText(mapPojo.getValue());
                                oaSavingPlanResultBean.setSofCode(mapPojo);
                                refreshUi();
                            }
                        });
            }
        });

        gtlPurpose = (GreatMBTextLayout) findViewById(R.id.gtlPurpose);
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the source-of-fund picker, using the purpose list and storing
                // the choice as the purpose code.
                new PopListView(OASavingPlanAdditionalInfoActivity.this, view, oaSavingPlanResultBean.getOaSavingPlanCacheData().getListPurpose().getMapPojo(),
                        new PopListView.OnSelectedMapPojoPosition() {
                            @Override
                            public void onSelected(int position, MapPojo mapPojo) {
                                gtlPurpose.setContentText(mapPojo.getValue());
                                oaSavingPlanResultBean.setPurposeCode(mapPojo);
                                refreshUi();
                            }
                        });
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email format gates navigation here; the button colour from refreshUi
                // comes from isEmpty.
                if (isValid()) {
                    //Jika flag = false, skip Free Insurance dan lansung Next ke Activity Konfirmasi
                    BaseTopbarActivity.ModuleEnum module = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption()
                            .getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey()
                            .equalsIgnoreCase("fix") ? BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_FIX : BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_TARGET;
                    // The dialog appears only when the cache's eligibility flag is set and the fix
                    // or target free-insurance flow module is allowed. Otherwise noClicked("") is
                    // reused to clear the flags and jump to confirmation.
                    if (oaSavingPlanResultBean.getOaSavingPlanCacheData().isInsuranceEligibilityFlag() && isAllowModule(module, false)) {
                        showFreeInsurance();
                    } else {
                        noClicked("");
                        oaSavingPlanResultBean.setIsInsuranceProvided(true);
                    }
                }
            }
        });
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
        refreshUi();
    }

    /**
     * The title and description come from string resources. This activity implements the
     * fragment's OnYesNoFragmentCallback, whose yesClicked and noClicked are defined below.
     */
    private void showFreeInsurance() {
        ShareYesNoDialogFragment dialog = ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(
                getString(R.string.mb2_ao_lbl_takaLifeInsurance),
                getString(R.string.mb2_ao_lbl_takaInsuranceDesc)
        ));
        // The fragment is shown under its class name as the manager tag.
        dialog.show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
    }

    @Override
    public void yesClicked(String fxAction) {
        // Yes marks insurance as provided and eligible, then continues to the medical form.
        oaSavingPlanResultBean.setIsInsuranceProvided(true);
        oaSavingPlanResultBean.setIsEligibleInsurance(true);
        Intent intent = new Intent(this, OASavingPlanMedicalFormActivity.class);
        nextWithRefreshSession(intent);
    }

    @Override
    public void noClicked(String fxAction) {
        // No clears both flags and skips the medical form, going to the confirmation screen.
        oaSavingPlanResultBean.setIsInsuranceProvided(false);
        oaSavingPlanResultBean.setIsEligibleInsurance(false);
        Intent intent = new Intent(this, OASavingPlanConfActivty.class);
        nextWithRefreshSession(intent);
    }

    /**
     * Called after each input change and once at the end of setupLayout, so a cached email counts
     * toward the first render.
     */
    private void refreshUi() {
        GreatMBButtonView button = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        button.updateEnabledColor(!isEmpty());
    }

    private boolean isEmpty() {
        return TextUtils.isEmpty(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail())
                || oaSavingPlanResultBean.getSofCode() == null
                || oaSavingPlanResultBean.getPurposeCode() == null;
    }

    private boolean isValid() {
        return MB2Validate.isValidEmail(this, oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail(), true);
    }

}

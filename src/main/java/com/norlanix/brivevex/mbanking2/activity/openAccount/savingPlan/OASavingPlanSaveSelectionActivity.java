/*
 * Lets the user choose a saving goal on a slider and sends them to the next step of the saving
 * plan flow. The slides come from the cached goal settings list, and the slide matching the cached
 * goal is pre-selected. On the button press, the chosen goal is copied into the cached details,
 * the target amount is cleared, and the user goes to either the amount input screen or the
 * fix-or-target choice, depending on whether the OA_TAKA_FIX module is allowed.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.share.SliderViewUiHelper;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListGoalSetting;
import com.norlanix.brivevex.mbanking2.bean.ui.UiVpContentBean;

import java.util.ArrayList;

public class OASavingPlanSaveSelectionActivity extends BaseOASavingPlanActivity {

    /**
     * Created in setupData and used by setupLayout, so setupData must run first.
     */
    private SliderViewUiHelper sliderViewUiHelper;

    @Override
    protected int innerContentId() {
        return SliderViewUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        sliderViewUiHelper = new SliderViewUiHelper() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OASavingPlanSaveSelectionActivity.this;
            }

            @Override
            public String setTitle() {
                return getString(R.string.mb2_ao_lbl_takaCap);
            }

            @Override
            public String setHeader() {
                return getString(R.string.mb2_ao_lbl_takaSaveDesc);
            }

            @Override
            public ArrayList<UiVpContentBean> uiVpContentBeanList() {
                ArrayList<UiVpContentBean> vpContentBeans = new ArrayList<>();

                // One slide per goal, in list order. The goal code is the slide's first value,
                // which onButtonClick matches through getTxtType.
                for (STakaListGoalSetting goalSetting :
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getListTakaGoalSettingBean()) {
                    vpContentBeans.add(new UiVpContentBean(goalSetting.getGoalCode(),
                            goalSetting.getGoalTitle(), goalSetting.getGoalDesc(), goalSetting.getGoalImg()));
                }

                return vpContentBeans;
            }

            // Returns the index of the goal whose code equals the cached goal code. It returns 0
            // when there are no cached details, the cached code is empty, or nothing matches; for
            // example, codes A, B, C with cached B give 1.
            @Override
            public int setSelectItem() {
                ArrayList<STakaListGoalSetting> sTakaListGoalSettings = oaSavingPlanResultBean
                        .getOaSavingPlanCacheData().getListTakaGoalSettingBean();
                for (int i = 0; i < sTakaListGoalSettings.size(); i++){
                    STakaListGoalSetting goalSetting = sTakaListGoalSettings.get(i);
                    if (oaSavingPlanResultBean.getOaSavingPlanCacheData().
                            getCachedTakaDetails() == null) return 0;
                    if (TextUtils.isEmpty(oaSavingPlanResultBean.getOaSavingPlanCacheData().
                            getCachedTakaDetails().getGoalCode())) return 0;
                    if (oaSavingPlanResultBean.getOaSavingPlanCacheData().
                            getCachedTakaDetails().getGoalCode()
                            .equals(goalSetting.getGoalCode()))
                        return i;
                }
                return 0;
            }


            @Override
            public void onButtonClick() {
                // Stays a fresh empty bean if no goal code matches the selected slide, and its
                // values are then copied into the cached details.
                STakaListGoalSetting goalSetting = new STakaListGoalSetting();
                for (STakaListGoalSetting loopGoalSetting :
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getListTakaGoalSettingBean()){
                    if (loopGoalSetting.getGoalCode().equals(sliderViewUiHelper.getSelectedBean().getTxtType())) {
                        goalSetting = loopGoalSetting;
                        break;
                    }
                }
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails()
                        .setGoalCode(goalSetting.getGoalCode());
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails()
                        .setGoalDesc(goalSetting.getGoalDesc());
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails()
                        .setGoalTitle(goalSetting.getGoalTitle());
                // Cleared because the amount belongs to the previously chosen goal, so the amount
                // step starts over.
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails()
                        .setTargetAmount("");

                //next
                if (!BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TAKA_FIX)) {
                    //target
                    for (int i = 0; i < oaSavingPlanResultBean.getOaSavingPlanCacheData().
                            getListOption().getMapPojo().size(); i++) {
                        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                                .get(i).getKey().equalsIgnoreCase("target")) {
                            oaSavingPlanResultBean.getOaSavingPlanCacheData()
                                    .setSelectedListOption(i);
                        }
                    }
                    Intent intent = new Intent(OASavingPlanSaveSelectionActivity.this,
                            OASavingPlanInputAmountActivity.class);
                    nextWithRefreshSession(intent);
                } else {
                    // With the fix module allowed, the user is sent to choose between a fixed and
                    // a target plan.
                    Intent intent = new Intent(OASavingPlanSaveSelectionActivity.this,
                            OASavingPlanFixOrTargetActivity.class);
                    nextWithRefreshSession(intent);
                }

            }
        };

        // Builds the slider content from the callbacks defined above before setupLayout draws it.
        sliderViewUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        sliderViewUiHelper.setupLayout();
    }
}

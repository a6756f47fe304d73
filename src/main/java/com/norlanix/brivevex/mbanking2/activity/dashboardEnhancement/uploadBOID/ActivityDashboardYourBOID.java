/*
 * Shows the beneficial owner's name and address from the NIK inquiry bean. When Next is tapped, it
 * uploads the first collected image. Only after that upload succeeds does it store the returned
 * uuid under doc type "DASHBOARD" in the shared uuid list, submit the uuid with the BO number, and
 * open the done screen. The submit call runs only inside the upload's success callback, so the
 * upload always comes first.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardSubmitData;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class ActivityDashboardYourBOID extends BaseActivityDashboardEnhancement {

    //Button
    GreatMBButtonView gbtnNext;

    //TextViews
    GreatMBTextView3T gtv3TTheirName;
    GreatMBTextView3T gtv3TTheirAddress;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_your_boid;
    }

    @Override
    protected void setupData() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_dashboard_upload_bo_your_beneficial_owner_ektp_data));
    }

    @Override
    protected void setupLayout() {
        gbtnNext = (GreatMBButtonView) findViewById(R.id.gbtnNext);
        gtv3TTheirName = (GreatMBTextView3T) findViewById(R.id.gtv3TTheirName);
        gtv3TTheirAddress = (GreatMBTextView3T) findViewById(R.id.gtv3TTheirAddress);

        // Reads the inherited sDashboardInquiryCheckNIK, so that bean must be set before
        // setupLayout runs.
        gtv3TTheirName.setMiddleText(sDashboardInquiryCheckNIK.getFullName());
        gtv3TTheirAddress.setMiddleText(sDashboardInquiryCheckNIK.getAlamat());

        // The upload sends imageInfoListRBs.get(0), so at least one image must have been collected
        // before Next is tapped.
        gbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //upload image
                new SetupWS().storeImage(imageInfoListRBs.get(0), "DASHBOARD", "", new SimpleSoapResult<SStoreImage>(ActivityDashboardYourBOID.this) {
                    @Override
                    public void taskEndResult(SStoreImage bean) {
                        Loading.cancelLoading();
                        // The new entry pairs the "DASHBOARD" doc type with the uuid the upload
                        // returned.
                        SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                        subBeanImageUuidList.setData("DASHBOARD", bean.getUuid());

                        // Drops every existing "DASHBOARD" entry (case-insensitive) before adding
                        // the new one, so after this block the list holds exactly one such entry.
                        if (imageUuidList != null) {
                            for (int i = 0; i < imageUuidList.size(); i++) {
                                if (imageUuidList.get(i).getDocType().equalsIgnoreCase("DASHBOARD")) {
                                    // remove(i--) steps the index back so the element that shifts
                                    // into slot i is checked too. For example, with [DASHBOARD,
                                    // DASHBOARD, KTP], i=0 removes one and i returns to 0, the
                                    // second is removed the same way, and KTP at 0 is kept.
                                    imageUuidList.remove(i--);
                                }
                            }
                            imageUuidList.add(subBeanImageUuidList);
                        } else {
                            imageUuidList = new ArrayList<SubBeanImageUuidList>();
                            imageUuidList.add(subBeanImageUuidList);
                        }

                        //then submit data
                        Loading.showLoading(ActivityDashboardYourBOID.this);
                        // Submits the uuid from this upload directly rather than reading it back
                        // from imageUuidList, with the BO number converted to a String by
                        // concatenation.
                        new SetupWS().dashboardSubmitData(bean.getUuid(), "" + userInputUploadBONumber, new SimpleSoapResult<SDashboardSubmitData>(ActivityDashboardYourBOID.this) {
                            @Override
                            public void taskEndResult(SDashboardSubmitData bean) {
                                Loading.cancelLoading();
                                Intent nextIntent = new Intent(ActivityDashboardYourBOID.this, ActivityDashboardBOIDDone.class);
                                startActivity(nextIntent);
                            }

                            // Only the submit callback overrides this to return true; the upload
                            // callback keeps the inherited behaviour.
                            @Override
                            public boolean isBackToDashboardFromTaskList() {
                                return true;
                            }
                        });
                    }
                });
            }
        });
    }

}

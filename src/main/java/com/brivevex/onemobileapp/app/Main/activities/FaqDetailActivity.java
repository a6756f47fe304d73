/*
 * Shows one FAQ entry, chosen by the id passed in the launching intent, and lets the user say
 * whether it answered their question. On create it requests the entry's detail in the current
 * language and fills the toolbar title, the FAQ title and the content. The yes and no buttons post
 * feedback "Y" or "N" for the same id. Both requests show a loading indicator; on success feedback
 * opens SuccessActivity with the Faq success type, and any failure goes to the shared onError
 * handler.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.view.View;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.DeviceUtilities;
import com.brivevex.onemobileapp.app.Main.models.Faq;
import com.brivevex.onemobileapp.app.Main.views.FaqView;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.DeviceUtilitiesServices;

public class FaqDetailActivity extends BaseActivity{
    /**
     * Holds the screen's views plus idFaq, which both the detail request and the feedback request
     * read.
     */
    FaqView faqView;
    @Override
    public int setLayout() {
        return R.layout.onemobile_faq_detail;
    }

    @Override
    public void setViewHolder() {
        faqView = ViewHolder(FaqView.class);
    }

    @Override
    public void getExtras() {
        // Becomes null if the intent has no "idFaq" extra; loadDataDetailFaq and feedback both
        // send this value, so it must be set before onCreate starts them.
        faqView.idFaq = getIntent().getStringExtra("idFaq");
    }

    @Override
    public void onCreate() {
        loadDataDetailFaq();
        btnBackPressed(faqView.getIbtnBack());
        feedBackOnClickListener();
    }

    private void feedBackOnClickListener() {
        faqView.getBtnYes().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedback("Y");
            }
        });
        faqView.getBtnNo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedback("N");
            }
        });
    }

    /**
     * The request carries only the counter ("Y" from the yes button, "N" from the no button) and
     * the FAQ id. Loading is cancelled here only on the success branch; the failure branch hands
     * off to onError.
     */
    private void feedback(String counter){
        Loading.showLoading(FaqDetailActivity.this);
        DeviceUtilities deviceUtilities = new DeviceUtilities();
        deviceUtilities.setCounter(counter);
        deviceUtilities.setFaqId(faqView.idFaq);
        DeviceUtilitiesServices.updateFeedback(FaqDetailActivity.this, deviceUtilities, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if(isSuccess){
                    Loading.cancelLoading();
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a SuccessActivity already in the task and
                    // closes the activities above it instead of stacking a new copy.
                    startActivity(new Intent(FaqDetailActivity.this, SuccessActivity.class)
                            .putExtra("after", SuccessView.SuccessType.Faq.toString())
                            .putExtra("title", toTranslate(R.string.done))
                            .putExtra("desc", toTranslate(R.string.success_feedback))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }else{
                    onError(FaqDetailActivity.this, response);
                }
            }
        });
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }


    @Override
    public void onLanguage() {

        //static
        faqView.getTvQuestion().setText(toTranslate(R.string.do_your_question_answered));
        faqView.getBtnYes().setText(toTranslate(R.string.yes));
        faqView.getBtnNo().setText(toTranslate(R.string.no));

    }

    private void loadDataDetailFaq() {
        Loading.showLoading(FaqDetailActivity.this);
        DeviceUtilities deviceUtilities = new DeviceUtilities();
        String lang = getLanguage();
        // The language is sent lowercased, so a value such as "EN" goes out as "en".
        lang = lang.toLowerCase();
        deviceUtilities.setLang(lang);
        deviceUtilities.setFaqId(faqView.idFaq);
        DeviceUtilitiesServices.detailFaq(FaqDetailActivity.this, deviceUtilities, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if(isSuccess){
                    // On success the body is expected to carry a Faq; its category title becomes
                    // the toolbar title.
                    Faq faq = response.getResponseBody().getFaq();
                    faqView.getTvToolbarTitle().setText(faq.getCategoryTitle());
                    faqView.getTvFaqTitle().setText(faq.getTitle());
                    faqView.getTvFaqContent().setText(faq.getContent());
                    Loading.cancelLoading();
                }else{
                    onError(FaqDetailActivity.this, response);
                }
            }
        });
    }
}

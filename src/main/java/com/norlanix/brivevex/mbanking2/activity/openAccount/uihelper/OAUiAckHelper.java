/*
 * Fills the open-account acknowledgement layout from an OAUIBean supplied by a subclass, and
 * routes the Done button to OnDone. Subclasses supply the host activity and the bean through the
 * abstract hooks. setupLayout calls setupData itself, so the hooks are read again on each call and
 * a null activity throws before any view is touched. Every view is found by id, so the host must
 * already show the innerContentId layout.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public abstract class OAUiAckHelper {

    /**
     * The layout the host activity must inflate, because setupLayout looks up all of its views by
     * id.
     */
    public static int innerContentId() {
        return R.layout.activity_ao_ack;
    }

    private BaseTopbarActivity topbarActivity;
    private OAUIBean oauiBean;

    public abstract BaseTopbarActivity getTopbarActivity();

    public abstract OAUIBean getOAUIBean();

    public abstract void OnDone();

    /**
     * Holds the texts for the screen. supportMsg is spannable so that it can carry clickable
     * spans.
     */
    public static class OAUIBean {
        private String title;
        private String subTitle;
        private String message;
        private String address;
        private String addressHeader;
        private SpannableStringBuilder supportMsg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public SpannableStringBuilder getSupportMsg() {
            return supportMsg;
        }

        public void setSupportMsg(SpannableStringBuilder supportMsg) {
            this.supportMsg = supportMsg;
        }

        public void setAddressHeader(String addressHeader) {
            this.addressHeader = addressHeader;
        }

        public String getAddressHeader() {

            return addressHeader;
        }
    }

    /**
     * Only the activity is checked, so setupLayout also needs getOAUIBean to return a non-null
     * bean.
     */
    public void setupData() {
        topbarActivity = getTopbarActivity();
        oauiBean = getOAUIBean();
        if (topbarActivity == null) {
            throw new RuntimeException("BaseTopBarActivity can't be null");
        }
    }

    public void setupLayout() {
        setupData();
        // The top bar is hidden because the screen supplies its own Done button.
        topbarActivity.hideTopbar();
        topbarActivity.findViewById(R.id.gbvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDone();
            }
        });
        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvTitle)).setText(oauiBean.getTitle());
        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvTitle)).setTypeface(FontUtil.getTypeFace(topbarActivity, "TheSans-B7Bold.otf"));
        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvSubTitle)).setText(oauiBean.getSubTitle());
        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvSubTitle)).setTypeface(FontUtil.getTypeFace(topbarActivity, "TheSans-B7Bold.otf"));

        // The header is set only when it is non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(oauiBean.getAddressHeader())) {
            ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvAddressHeader)).setText(oauiBean.getAddressHeader());
        }

        // The address block is shown only for a non-empty address. GONE removes it from the layout
        // so it takes no space.
        if (!TextUtils.isEmpty(oauiBean.getAddress())) {
            topbarActivity.findViewById(R.id.llAddress).setVisibility(View.VISIBLE);
            GreatMBTextView greatMBTextViewAddress = (GreatMBTextView) topbarActivity.findViewById(R.id.gtvAddress);
            greatMBTextViewAddress.setTypeface(FontUtil.getTypeFace(topbarActivity, "TheSans-B5Plain.otf"));
            greatMBTextViewAddress.setText(oauiBean.getAddress());
        } else {
            topbarActivity.findViewById(R.id.llAddress).setVisibility(View.GONE);
        }

        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvDesc1)).setText(SHFormatter.HtmlTextView.getHtmlText(oauiBean.getMessage()));
        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvSupport)).setText(oauiBean.getSupportMsg());

        ((GreatMBTextView) topbarActivity.findViewById(R.id.gtvSupport)).setMovementMethod(LinkMovementMethod.getInstance());

    }
}

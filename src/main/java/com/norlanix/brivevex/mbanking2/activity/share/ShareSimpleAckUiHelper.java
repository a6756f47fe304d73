/*
 * Fills a simple acknowledgement screen with an icon, a title, a description and an optional OK
 * button inside a BaseTopbarActivity. Subclasses supply the activity, the content bean, whether
 * the button shows and the OK action. setupData caches the activity and the bean, and setupLayout
 * reads those fields, so setupData must run first. The views that setupLayout looks up by id must
 * already be in the activity's content.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiShareSimpleAckBean;

public abstract class ShareSimpleAckUiHelper {
    /**
     * Layout holding the ivIcon, gtvTitle, gtvDesc, gbvOk and rlContainer views that setupLayout
     * looks up.
     */
    public static int innerContentId() {
        return R.layout.content_share_simple_ack;
    }

    private BaseTopbarActivity baseTopbarActivity;
    private UiShareSimpleAckBean uiShareSimpleAckBean;

    public ShareSimpleAckUiHelper() {}

    public abstract BaseTopbarActivity baseTopbarActivity();

    public abstract UiShareSimpleAckBean uiShareSimpleAckBean();

    public abstract boolean isShowButton();

    public abstract void onOkClick();

    public void setupData() {
        baseTopbarActivity = baseTopbarActivity();
        uiShareSimpleAckBean = uiShareSimpleAckBean();
    }

    public void setupLayout() {
        baseTopbarActivity.hideTopbar();

        AppCompatImageView ivIcon = baseTopbarActivity.findViewById(R.id.ivIcon);
        GreatMBTextView gtvTitle = baseTopbarActivity.findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
        GreatMBButtonView gbvOk = baseTopbarActivity.findViewById(R.id.gbvOk);

        ivIcon.setImageResource(uiShareSimpleAckBean.getResId());
        gtvTitle.setText(uiShareSimpleAckBean.getTitle());
        gtvDesc.setText(uiShareSimpleAckBean.getDescription());
        // When the button is hidden, a tap anywhere on rlContainer calls onOkClick instead, so the
        // OK action can still be reached.
        if (isShowButton()) {
            gbvOk.setVisibility(View.VISIBLE);
            gbvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkClick();
                }
            });
        } else {
            gbvOk.setVisibility(View.GONE);
            baseTopbarActivity.findViewById(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkClick();
                }
            });
        }
    }
}

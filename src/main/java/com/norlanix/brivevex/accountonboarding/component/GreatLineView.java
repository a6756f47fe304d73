package com.norlanix.brivevex.accountonboarding.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;

@SuppressLint("ViewConstructor")
public class GreatLineView extends LinearLayout implements ActionCallback {
    private View lineView;
    private Context context;

    public GreatLineView(Context context, UiBean uiBean) {
        super(context);
        this.context = context;
        lineView = new View(getContext());
        addView(lineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHUtils.applyDimensionDp(getContext(),1)));
        onAction(uiBean);
    }

    @Override
    public void onAction(UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        // A colour of -1 means the bean set none, so the line falls back to the colorE3E3E3
        // resource.
        if (uiBean.getColor()!= -1){
            lineView.setBackgroundColor(uiBean.getColor());
        }else{
            lineView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorE3E3E3));
        }
    }
}

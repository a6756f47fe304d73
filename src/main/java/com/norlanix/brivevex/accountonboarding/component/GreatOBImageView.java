/*
 * Builds an image element for a UI described by a UiBean: a vertical LinearLayout holding one
 * ImageView whose size, gravity, picture, click handling, margins and scale type all come from the
 * bean's image settings. The bean constructor stores the bean and binder, tags the layout, then
 * initViews creates the ImageView, applies the bean through onAction and only then adds the child.
 * onAction can be called again with a new bean to re-apply every setting. A click forwards the
 * ImageView, context and bean to the ViewBinder. onAction needs imageView, which only the bean
 * constructor creates.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObImageBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;

/**
 * Implements ActionCallback so the owning screen can push an updated bean into an existing view
 * through onAction.
 */
public class GreatOBImageView extends LinearLayout implements ActionCallback {

    private ImageView imageView;

    private UiBean uiBean;

    private ViewBinder listener;

    public GreatOBImageView(Context context) {
        super(context);
    }

    public GreatOBImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatOBImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GreatOBImageView(Context context, UiBean bean, ViewBinder viewBinderListener) {
        super(context);
        this.uiBean = bean;
        this.listener = viewBinderListener;
        // The bean's tag becomes the view tag, so the view can be looked up by that tag later.
        this.setTag(bean.getTag());
        initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        // The ImageView must exist before onAction runs, because onAction writes its bitmap,
        // layout params and listener.
        imageView = new ImageView(getContext());
        onAction(uiBean);
        addView(imageView);
    }

    @Override
    public void onAction(UiBean bean) {
        this.setVisibility(bean.getVisible());
        int width = bean.getUiObImageBean().getWidth();
        int height = bean.getUiObImageBean().getHeight();
        // MATCH_PARENT and WRAP_CONTENT are negative constants and pass through unchanged. Any
        // other value is read as dp and converted to pixels, so a width of 48 becomes 48 dp in
        // pixels for this screen's density.
        width = width != LinearLayout.LayoutParams.MATCH_PARENT && width != LinearLayout.LayoutParams.WRAP_CONTENT ? SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getWidth()) : width ;
        height = height != LinearLayout.LayoutParams.MATCH_PARENT && height != LinearLayout.LayoutParams.WRAP_CONTENT ? SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getHeight()) : height;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // Gravity is set on the child's params, so it positions the image inside this vertical
        // layout.
        params.gravity = bean.getUiObImageBean().getGravity();

        // A non-null byte array takes priority over resId. The resource id is used only when no
        // image bytes are given.
        if(bean.getUiObImageBean().getImage() != null) {
            this.imageView.setImageBitmap(SHImageUtil.convertByteArrayToBitmap(bean.getUiObImageBean().getImage()));
        }else{
            this.imageView.setImageResource(bean.getUiObImageBean().getResId());
        }
        this.imageView.setLayoutParams(params);

        // Without CLICK the handler is cleared, so re-applying a bean drops a click handler left
        // by an earlier one.
        if(bean.getUiAction().contains(UiBean.Ui1Action.CLICK)){
            this.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.bindView(imageView, getContext(), bean);
                    }
                }
            });
        }else {
            this.imageView.setOnClickListener(null);
        }

        // Margins go on this layout's own params, which the parent assigns only when it adds the
        // view, so they are set after the first global layout. The listener removes itself first,
        // so each onAction call applies the margins once. The instanceof check skips parents whose
        // params are not LinearLayout params. Each side is converted from dp to pixels.
        if(bean.getUiObImageBean().getMargin() != null){
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(getLayoutParams() instanceof LinearLayout.LayoutParams){
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
                        linearLayoutParams.setMargins(SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObImageBean().getMargin().getBottom()));
                        setLayoutParams(linearLayoutParams);
                    }
                }
            });
        }

        // A null scale type, or one not matched below, leaves the ImageView's current scale type
        // in place.
        if(bean.getUiObImageBean().getScaleType() != null) {
            if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.MATRIX)) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.FIT_XY)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.FIT_START)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.FIT_CENTER)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.FIT_END)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.CENTER)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.CENTER_CROP)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (bean.getUiObImageBean().getScaleType().equals(UiObImageBean.SCALE_TYPE.CENTER_INSIDE)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }
}

/*
 * Builds a detail screen on a topbar activity from data a subclass supplies. setupData must run
 * before setupLayout, because setupLayout and makeDetailViews read the bean and activity it
 * caches. setupLayout adds star, edit and delete icons to the right of the topbar and fills
 * llTopView with three rows: a name, a left/right pair and a quick-action button. It then rebuilds
 * llDetailView from the bean's StyleHeaderValue list. Clicks go to abstract callbacks the subclass
 * implements, and toggleFavouriteStartIcon later swaps the star image to match a favourite state.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingMRDetailUiHelper {

    /**
     * Cached by setupData from the abstract getter; setupLayout and makeDetailViews dereference
     * it, so calling them before setupData throws a NullPointerException.
     */
    private SettingMRDetailUiHelperBean settingMRDetailUiHelper;
    private BaseTopbarActivity baseTopbarActivity;
    private View editView;
    /**
     * Stays null until setupLayout runs; toggleFavouriteStartIcon checks this and returns early.
     */
    private View favouriteStarView;

    /**
     * Layout resource for this screen's content; setupLayout and makeDetailViews look up llTopView
     * and llDetailView on the activity, so those ids must be reachable there.
     */
    public static int innerContentId() {
        return R.layout.content_setting_mr_edit_detail_ui_helper;
    }

    /**
     * Reads the two abstract getters once and caches the results, so a different bean returned
     * later is only picked up if this is called again.
     */
    public void setupData() {
        settingMRDetailUiHelper = getSettingMRDetailUiHelper();
        baseTopbarActivity = baseTopbarActivity();
    }

    public abstract SettingMRDetailUiHelperBean getSettingMRDetailUiHelper();

    public abstract BaseTopbarActivity baseTopbarActivity();

    public void setupLayout() {
        baseTopbarActivity.showBack();
        // The star starts with the filled red image; toggleFavouriteStartIcon(false) switches it
        // to the white outline.
        favouriteStarView = baseTopbarActivity.image(R.drawable.ic_favorite_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarClick(v);
            }
        });
        editView = baseTopbarActivity.image(R.drawable.ic_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClick(v);
            }
        });
        View delete = baseTopbarActivity.image(R.drawable.ic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(v);
            }
        });
        // Icons are passed in star, edit, delete order; the delete view is not kept in a field, so
        // only the star and edit views are reachable through the getters.
        baseTopbarActivity.showRight(favouriteStarView, editView, delete);

        {
            //top ui
            UIStyle.UITop top = new UIStyle.UITop(baseTopbarActivity, new UIStyle.UITop.OnButtonClickListener() {
                // The button listener forwards only the button's text, so onQuickActionClick tells
                // actions apart by label; the two text-view listeners below are empty.
                @Override
                public void onClick(TopUiButtonBean ui) {
                    onQuickActionClick(ui.getText());
                }
            }, new UIStyle.UITop.OnGTVClickListener() {
                @Override
                public void onClick(GreatMBTextViewB ui) {

                }
            }, new UIStyle.UITop.OnGTV2ClickListener() {
                @Override
                public void onClick(GreatMBTextViewC ui) {

                }
            });

                LinearLayout llTopView = (LinearLayout) baseTopbarActivity.findViewById(R.id.llTopView);
                // Three rows in order: the name at size 28 in the bold font file, the bean's left
                // and right strings, and one button labelled with quickActionText, built with true
                // as its second argument.
                ArrayList<AccountTopUiBean> topUIs = new ArrayList<>();
                //set name
                topUIs.add(AccountTopUiBean.getStyle4(
                        settingMRDetailUiHelper.getName(),
                        28,
                        "TheSans-B7Bold.otf",
                        ContextCompat.getColor(baseTopbarActivity, R.color.colorFF333333)));
                topUIs.add(AccountTopUiBean.getStyle3(
                        settingMRDetailUiHelper.getLeft(),
                        settingMRDetailUiHelper.getRight()));
                topUIs.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(settingMRDetailUiHelper.getQuickActionText(), true)));

                refreshTopUi(top, llTopView, topUIs);

        }

        // Detail rows are built after the top area, from the same cached bean.
        makeDetailViews();
    }

    /**
     * A null topUIs skips the refresh but the top area is still measured. The global-layout
     * listener removes itself on its first callback, so setTopImageHeight is called once per
     * refreshTopUi call, after llTopView has been laid out and has a measured height.
     */
    public void refreshTopUi(UIStyle.UITop top, final LinearLayout llTopView, ArrayList<AccountTopUiBean> topUIs) {
        if (topUIs != null) {
            top.refresh(llTopView, topUIs);
        }

        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                baseTopbarActivity.setTopImageHeight(llTopView.getHeight());
            }
        });
    }

    /**
     * Clears llDetailView first so repeated calls do not stack rows, then adds one view per
     * StyleHeaderValue in list order. The header check is tested before the two-field check, so an
     * entry that is both renders as a header. An empty list leaves the area blank.
     */
    private void makeDetailViews() {
        LinearLayout llDetailView = baseTopbarActivity.findViewById(R.id.llDetailView);
        llDetailView.removeAllViews();
        // Both values come from applyDimensionDp for 12 and 16; setPadding takes left, top, right,
        // bottom, so each field gets 16 on the sides and 12 above and below.
        int si_12 = SHUtils.applyDimensionDp(baseTopbarActivity, 12);
        int si_16 = SHUtils.applyDimensionDp(baseTopbarActivity, 16);
            for (StyleHeaderValue tv: settingMRDetailUiHelper.getStyleHeaderValue()) {
                if (tv.isHeader()) {
                    GreatMBHeaderWithArrow gtv = new GreatMBHeaderWithArrow(baseTopbarActivity);
                    // Header rows are centred with the arrow hidden and get no padding here, so
                    // they show as plain section titles.
                    gtv.getGtvHeader().setGravity(Gravity.CENTER);
                    gtv.getGtvHeader().setText(tv.getHeader());
                    gtv.getIvArrow().setVisibility(View.GONE);
                    llDetailView.addView(gtv);
                } else  if (tv.isTwoFieldInARow()){
                    LinearLayout row = new LinearLayout(baseTopbarActivity);
                    RelativeLayout.LayoutParams rowParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    row.setLayoutParams(rowParam);
                    row.setOrientation(LinearLayout.HORIZONTAL);

                    GreatMBTextView3T gtv1 = new GreatMBTextView3T(baseTopbarActivity);
                    // Width 0 with weight 1.0 on both cells splits the row's width equally,
                    // whatever the text length in either cell.
                    LinearLayout.LayoutParams gtv1Param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    gtv1.setLayoutParams(gtv1Param);
                    gtv1.setPadding(si_16,si_12,si_16,si_12);
                    gtv1.setTopText(tv.getHeader());
                    gtv1.setMiddleText(tv.getValue());
                    gtv1.setBottomText(tv.getSubValue());

                    GreatMBTextView3T gtv2 = new GreatMBTextView3T(baseTopbarActivity);
                    LinearLayout.LayoutParams gtv2Param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    gtv2.setLayoutParams(gtv2Param);
                    gtv2.setPadding(si_16,si_12,si_16,si_12);
                    // The right cell reads the getters ending in 1; the left cell reads the plain
                    // ones.
                    gtv2.setTopText(tv.getHeader1());
                    gtv2.setMiddleText(tv.getValue1());
                    gtv2.setBottomText(tv.getSubValue1());
                    row.addView(gtv1);
                    row.addView(gtv2);
                    llDetailView.addView(row);
                } else {
                    // Default case: one field spanning the row, with header, value and sub-value
                    // as its three lines.
                    GreatMBTextView3T gtv = new GreatMBTextView3T(baseTopbarActivity);
                    gtv.setTopText(tv.getHeader());
                    gtv.setMiddleText(tv.getValue());
                    gtv.setBottomText(tv.getSubValue());
                    gtv.setPadding(si_16,si_12,si_16,si_12);
                    llDetailView.addView(gtv);
                }
            }
    }

    /**
     * Null until setupLayout has run.
     */
    public View getEditView() {
        return editView;
    }

    public View getFavouriteStarView() {
        return favouriteStarView;
    }

    public abstract void onQuickActionClick(String actionName);

    public abstract void onDeleteClick(View v);

    public abstract void onStarClick(View v);

    public abstract void onEditClick(View v);

    //toggle favorite icon
    public void toggleFavouriteStartIcon(boolean isFavourite) {
        // After the star exists, fetches its image view through the activity and shows the red
        // filled image for true and the white outline for false.
        if (favouriteStarView == null) {
            return;
        }
        ImageView iv = baseTopbarActivity.getRightImageView(favouriteStarView);
        if (isFavourite) {
            iv.setImageResource(R.drawable.ic_favorite_red);
        } else {
            iv.setImageResource(R.drawable.ic_favorite_white_outline);
        }

    }

    /**
     * Holds everything the screen shows: name feeds the first top row, left and right the second,
     * quickActionText the button label, and list the detail rows. There are no setters, but the
     * list is stored as passed, so later changes to it by the caller appear on the next
     * makeDetailViews.
     */
    public static class SettingMRDetailUiHelperBean extends BaseBean {
        private static final long serialVersionUID = -5302762260379997015L;

        private String name;
        private String left;
        private String right;
        private String quickActionText;
        private List<StyleHeaderValue> list;

        public SettingMRDetailUiHelperBean(String name, String left, String right, String quickActionText, List<StyleHeaderValue> list) {
            this.name = name;
            this.left = left;
            this.right = right;
            this.quickActionText = quickActionText;
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getQuickActionText() {
            return quickActionText;
        }

        public List<StyleHeaderValue> getStyleHeaderValue() {
            return list;
        }
    }
}

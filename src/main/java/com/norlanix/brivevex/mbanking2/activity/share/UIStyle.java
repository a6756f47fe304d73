/*
 * Builds the rows and header blocks of account screens from lists of UI beans, in three
 * independent builders. UIDetail maps each AccountDetailBean UiType to a layout and a ViewHolder,
 * then fills that holder from the bean. Creation and binding must see the same type, because
 * binding casts the holder according to the bean's type. UIViewMore and UITop each empty a
 * LinearLayout and rebuild it, adding one view per bean in list order; a private style method
 * chosen by the bean's type builds each view, and the bean's GMargin is applied to it as padding.
 * Click callbacks given to the UIDetail and UITop constructors are attached to row and button
 * views, and each click handler checks its callback for null before calling it.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioDetailsUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatCcyAmountView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewA;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.GreatMBViewMore;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own. Each nested builder holds the Context it was constructed with and
 * uses it for every inflation, color, drawable and dp conversion it performs.
 */
public final class UIStyle {

    /**
     * Its two public methods mirror the create and bind steps of RecyclerView.Adapter.
     * onCreateViewHolder picks the holder class and layout from a UiType, and onBindViewHolder
     * fills that holder from the bean that carries the same UiType.
     */
    public static class UIDetail {

        /**
         * Used by LayoutInflater.from when holders are created and by every ContextCompat color
         * and drawable lookup during binding.
         */
        private Context context;
        /**
         * May be null. Its only use is the style 19 row 1 click handler, which checks for null
         * before calling it.
         */
        private OnCardViewItemClick onCardViewItemClick;

        public UIDetail(Context context, OnCardViewItemClick onCardViewItemClick) {
            this.context = context;
            this.onCardViewItemClick = onCardViewItemClick;
        }

        /**
         * Each listed type inflates its own layout without attaching it to viewGroup (attachToRoot
         * false), as RecyclerView requires. A null type, or any type without a case here, falls
         * through to the style 1 holder and layout after the switch. Some styles share a layout or
         * holder class, so the holder class, not the layout, is what onBindViewHolder relies on.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(AccountDetailBean.UiType uiType, ViewGroup viewGroup) {
            if (uiType != null) {
                switch (uiType) {
                    case DETAIL_STYLE_1:
                        return new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_1, viewGroup, false));
                    case DETAIL_STYLE_2:
                        return new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_2, viewGroup, false));
                    case DETAIL_STYLE_3:
                        return new ViewHolder3(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_3, viewGroup, false));
                    case DETAIL_STYLE_4:
                        return new ViewHolder4(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_4, viewGroup, false));
                    case DETAIL_STYLE_5:
                        return new ViewHolder5(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_5, viewGroup, false));
                    case DETAIL_STYLE_6:
                        return new ViewHolder6(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_6, viewGroup, false));
                    case DETAIL_STYLE_7:
                        return new ViewHolder7(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_7, viewGroup, false));
                    case DETAIL_STYLE_8:
                        return new ViewHolder8(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_8, viewGroup, false));
                    case DETAIL_STYLE_9:
                        return new ViewHolder9(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_9, viewGroup, false));
                    case DETAIL_STYLE_10:
                        return new ViewHolder10(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_10, viewGroup, false));
                    case DETAIL_STYLE_11:
                        // Style 11 reuses the style 8 layout
                        return new ViewHolder11(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_8, viewGroup, false));
                    case DETAIL_STYLE_13:
                        return new ViewHolder13(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_13, viewGroup, false));
                    case DETAIL_STYLE_14:
                        return new ViewHolder14(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_14, viewGroup, false));
                    case DETAIL_STYLE_15:
                        return new ViewHolder15(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_15, viewGroup, false));
                    case DETAIL_STYLE_16:
                        return new ViewHolder16(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_16, viewGroup, false));
                    case DETAIL_STYLE_17:
                        return new ViewHolder17(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_17, viewGroup, false));
                    // Style 18 gets the same holder class and layout as style 16, which hold no
                    // view references and have nothing to bind.
                    case DETAIL_STYLE_18:
                        return new ViewHolder16(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_16, viewGroup, false));
                    case DETAIL_STYLE_19:
                        return new ViewHolder19(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_19, viewGroup, false));
                    default:
                        break;
                }
            }

            // Fallback for a null type and for every type the switch does not list, so this method
            // never returns null.
            return new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.list_item_acc_detail_style_1, viewGroup, false));
        }

        /**
         * Casts the holder to the class that onCreateViewHolder returns for the bean's type. The
         * holder must therefore have been created for that same type, or the cast throws
         * ClassCastException. A null type, styles 6, 16 and 18, and any type without a case bind
         * nothing and leave the inflated layout unchanged. The bean must be non-null, since
         * getUiType is called on it first.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final AccountDetailBean accountDetailBean) {
            if (accountDetailBean.getUiType() != null) {
                switch (accountDetailBean.getUiType()) {
                    case DETAIL_STYLE_1:
                        onBindStyle1((ViewHolder1) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_2:
                        onBindStyle2((ViewHolder2) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_3:
                        onBindStyle3((ViewHolder3) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_4:
                        onBindStyle4((ViewHolder4) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_5:
                        onBindStyle5((ViewHolder5) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_7:
                        onBindStyle7((ViewHolder7) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_8:
                        onBindStyle8((ViewHolder8) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_9:
                        onBindStyle9((ViewHolder9) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_10:
                        onBindStyle10((ViewHolder10) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_11:
                        onBindStyle11((ViewHolder11) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_13:
                        onBindStyle13((ViewHolder13) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_14:
                        onBindStyle14((ViewHolder14) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_15:
                        onBindStyle15((ViewHolder15) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_17:
                        onBindStyle17((ViewHolder17) viewHolder, accountDetailBean);
                        break;
                    case DETAIL_STYLE_19:
                        onBindStyle19((ViewHolder19) viewHolder, accountDetailBean);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Shows the text in upper case, for example "savings" becomes "SAVINGS". getText must be
         * non-null because toUpperCase is called on it directly.
         */
        private void onBindStyle1(ViewHolder1 viewHolder1, final AccountDetailBean accountDetailBean) {
            viewHolder1.ItemGtvHeader.setText(accountDetailBean.getText().toUpperCase());
        }

        /**
         * Fills a three-line text view from the left StyleHeaderValue, which must be non-null. It
         * also fills a separate amount text and toggles the installment block.
         */
        private void onBindStyle2(ViewHolder2 viewHolder2, final AccountDetailBean accountDetailBean) {
            viewHolder2.ItemGtv3TStyle2.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            // An empty or null value becomes "". Any other value goes through
            // SHFormatter.HtmlTextView.getHtmlText and is turned into a String with toString
            // before being set as the middle line.
            viewHolder2.ItemGtv3TStyle2.setMiddleText(!TextUtils.isEmpty(accountDetailBean.getStyleHeaderValueLeft().getValue()) ? SHFormatter.HtmlTextView.getHtmlText(accountDetailBean.getStyleHeaderValueLeft().getValue()).toString() : "");
            // Both branches set visibility, so a recycled holder never keeps the installment block
            // from the bean it showed before.
            if (accountDetailBean.isAbleToInstallment()) {
                viewHolder2.llInstallment.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.llInstallment.setVisibility(View.GONE);
            }
            viewHolder2.ItemGtv3TStyle2.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder2.ItemGtvAmount.setText(accountDetailBean.getText());
            // These typefaces are set on every bind rather than once in the holder constructor, so
            // each bind repeats the same lookup.
            viewHolder2.ItemGtvAmount.setTypeface("TheSans-B6SemiBold.otf");
            viewHolder2.gtvInstallment.setTypeface("TheSans-B7Bold.otf");

            // getBottomTextColor is treated as a color resource id and resolved through
            // ContextCompat. A value of 0 or less skips the call, so the bottom line keeps
            // whatever color it already had.
            if (accountDetailBean.getBottomTextColor() > 0) {
                viewHolder2.ItemGtv3TStyle2.setBottomColor(ContextCompat.getColor(context, accountDetailBean.getBottomTextColor()));
            }

            // Only runs when isShowTextColor is true. A text containing "+" anywhere, for example
            // "+1,250.00", turns increaseGreen; "-40.00", "1,250.00" or an empty text turns black.
            // With the flag off, the amount keeps its current color.
            if (accountDetailBean.isShowTextColor()) {
                if (!TextUtils.isEmpty(accountDetailBean.getText()) && accountDetailBean.getText().contains("+")) {
                    viewHolder2.ItemGtvAmount.setTextColor(ContextCompat.getColor(context, R.color.increaseGreen));
                } else {
                    viewHolder2.ItemGtvAmount.setTextColor(Color.BLACK);
                }
            }
        }

        private void onBindStyle3(ViewHolder3 viewHolder3, final AccountDetailBean accountDetailBean) {
            viewHolder3.ItemGtv3TStyle3.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder3.ItemGtv3TStyle3.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder3.ItemGtv3TStyle3.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());

            // isShowColor on the left value gates the coloring; when it is false, the middle line
            // keeps its current color. "-" is tested before "+": "-0.5%" gets colorD2002D, "+0.5%"
            // gets color00A7A5, and "0.5%" or an empty value gets black. A value containing both
            // signs, such as "+-1", takes the "-" color.
            if (accountDetailBean.getStyleHeaderValueLeft().isShowColor()) {
                if (!TextUtils.isEmpty(accountDetailBean.getStyleHeaderValueLeft().getValue()) && accountDetailBean.getStyleHeaderValueLeft().getValue().contains("-")) {
                    viewHolder3.ItemGtv3TStyle3.setMiddleColor(ContextCompat.getColor(context, R.color.colorD2002D));
                } else if (!TextUtils.isEmpty(accountDetailBean.getStyleHeaderValueLeft().getValue()) && accountDetailBean.getStyleHeaderValueLeft().getValue().contains("+")) {
                    viewHolder3.ItemGtv3TStyle3.setMiddleColor(ContextCompat.getColor(context, R.color.color00A7A5));
                } else {
                    viewHolder3.ItemGtv3TStyle3.setMiddleColor(Color.BLACK);
                }
            }
        }

        /**
         * The left and right halves each take header, value and sub-value from their own
         * StyleHeaderValue, so both getStyleHeaderValueLeft and getStyleHeaderValueRight must
         * return non-null.
         */
        private void onBindStyle4(ViewHolder4 viewHolder4, final AccountDetailBean accountDetailBean) {
            viewHolder4.ItemGtv3TStyle4Left.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder4.ItemGtv3TStyle4Left.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder4.ItemGtv3TStyle4Left.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder4.ItemGtv3TStyle4Right.setTopText(accountDetailBean.getStyleHeaderValueRight().getHeader());
            viewHolder4.ItemGtv3TStyle4Right.setMiddleText(accountDetailBean.getStyleHeaderValueRight().getValue());
            viewHolder4.ItemGtv3TStyle4Right.setBottomText(accountDetailBean.getStyleHeaderValueRight().getSubValue());
        }

        /**
         * getText fills the currency field and getText1 fills the amount field. Their typefaces
         * were already set when the holder was created.
         */
        private void onBindStyle5(ViewHolder5 viewHolder5, final AccountDetailBean accountDetailBean) {
            viewHolder5.ItemGtvCurrency.setText(accountDetailBean.getText());
            viewHolder5.ItemGtvAmount.setText(accountDetailBean.getText1());
        }

        /**
         * Sets only the top and middle lines of the left three-line view and the rate text. The
         * bottom line and the holder's other views stay as inflated.
         */
        private void onBindStyle7(ViewHolder7 viewHolder7, final AccountDetailBean accountDetailBean) {
            viewHolder7.ItemGtv3TLeft.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder7.ItemGtv3TLeft.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder7.ItemGtvRate.setText(accountDetailBean.getText());
        }

        /**
         * Uses the same holder fields and steps as style 11. getText holds the percentage shown as
         * a badge and getText1 holds the amount under it.
         */
        private void onBindStyle8(ViewHolder8 viewHolder8, final AccountDetailBean accountDetailBean) {
            viewHolder8.ItemGtv3TStyle8.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder8.ItemGtv3TStyle8.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder8.ItemGtv3TStyle8.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder8.ItemGtvPercent.setText(accountDetailBean.getText());
            viewHolder8.ItemGtvAmount.setText(accountDetailBean.getText1());

            // The sign in the text picks the badge drawable: "+3.2%" gets corner_green, "-1.1%"
            // gets corner_red, and "0.0%" gets corner_grey. "+" is tested first. An empty or null
            // text sets no background, so the view keeps the one it already has.
            if (!TextUtils.isEmpty(accountDetailBean.getText())) {
                if (accountDetailBean.getText().contains("+")) {
                    viewHolder8.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_green));
                } else if (accountDetailBean.getText().contains("-")) {
                    viewHolder8.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_red));
                } else {
                    viewHolder8.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_grey));
                }
            }

            // GONE rather than INVISIBLE, so an empty or null amount gives up its space in the row
            // instead of leaving a gap.
            if (TextUtils.isEmpty(accountDetailBean.getText1())) {
                viewHolder8.ItemGtvAmount.setVisibility(View.GONE);
            } else {
                viewHolder8.ItemGtvAmount.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The switch's checked state comes from isCheck on every bind, so a recycled row never
         * shows the state of an earlier bean.
         */
        private void onBindStyle9(ViewHolder9 viewHolder9, final AccountDetailBean accountDetailBean) {
            viewHolder9.ItemGtv3TStyle9.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder9.ItemGtv3TStyle9.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder9.ItemGtv3TStyle9.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder9.ItemSwitchBtn.setChecked(accountDetailBean.isCheck());
        }

        /**
         * The header, currency, amount and date-time all come from the left StyleHeaderValue.
         * Currency and amount are forced to black on every bind.
         */
        private void onBindStyle10(ViewHolder10 viewHolder10, final AccountDetailBean accountDetailBean) {
            viewHolder10.ItemGtvHeader.setText(accountDetailBean.getStyleHeaderValueLeft().getHeader());

            viewHolder10.ItemGcavAmount.getGtvCurrency().setText(accountDetailBean.getStyleHeaderValueLeft().getCurrency());
            viewHolder10.ItemGcavAmount.getGtvCurrency().setTextColor(Color.BLACK);

            // The value goes to the amount view of the GreatCcyAmountView and getCurrency goes to
            // its currency view, so the two parts come from separate fields of the same
            // StyleHeaderValue.
            viewHolder10.ItemGcavAmount.getGavAmount().setText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder10.ItemGcavAmount.getGavAmount().setTextColor(Color.BLACK);

            viewHolder10.ItemGtvDateTime.setText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
        }

        /**
         * Binds exactly like style 8, but against ViewHolder11. That holder finds the same view
         * ids because onCreateViewHolder inflates the style 8 layout for style 11. The visible
         * difference is the amount typeface that ViewHolder11 sets in its constructor.
         */
        private void onBindStyle11(ViewHolder11 viewHolder11, final AccountDetailBean accountDetailBean) {
            viewHolder11.ItemGtv3TStyle8.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder11.ItemGtv3TStyle8.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder11.ItemGtv3TStyle8.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder11.ItemGtvPercent.setText(accountDetailBean.getText());
            viewHolder11.ItemGtvAmount.setText(accountDetailBean.getText1());

            // Same sign rule as style 8: "+" gives corner_green, "-" gives corner_red, anything
            // else gives corner_grey. An empty text sets no background.
            if (!TextUtils.isEmpty(accountDetailBean.getText())) {
                if (accountDetailBean.getText().contains("+")) {
                    viewHolder11.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_green));
                } else if (accountDetailBean.getText().contains("-")) {
                    viewHolder11.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_red));
                } else {
                    viewHolder11.ItemGtvPercent.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_grey));
                }
            }

            if (TextUtils.isEmpty(accountDetailBean.getText1())) {
                viewHolder11.ItemGtvAmount.setVisibility(View.GONE);
            } else {
                viewHolder11.ItemGtvAmount.setVisibility(View.VISIBLE);
            }
        }

        /**
         * getText becomes the upper-cased label and must be non-null. getText1 is the currency and
         * getText2 the amount, and both are set to black on every bind.
         */
        private void onBindStyle13(ViewHolder13 viewHolder13, final AccountDetailBean accountDetailBean) {
            viewHolder13.ItemGtvStyle1.setText(accountDetailBean.getText().toUpperCase());
            viewHolder13.ItemGcavAmount.getGtvCurrency().setText(accountDetailBean.getText1());
            viewHolder13.ItemGcavAmount.getGavAmount().setText(accountDetailBean.getText2());
            viewHolder13.ItemGcavAmount.getGtvCurrency().setTextColor(Color.BLACK);
            viewHolder13.ItemGcavAmount.getGavAmount().setTextColor(Color.BLACK);
        }

        /**
         * Fills only the three text lines of the GreatMBViewMore view from the left
         * StyleHeaderValue.
         */
        private void onBindStyle14(ViewHolder14 viewHolder14, final AccountDetailBean accountDetailBean) {
            viewHolder14.ItemGtv3TViewMore.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder14.ItemGtv3TViewMore.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder14.ItemGtv3TViewMore.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
        }

        /**
         * Fills the three text lines from the left StyleHeaderValue. isHideArrow controls the
         * trailing arrow.
         */
        private void onBindStyle15(ViewHolder15 viewHolder15, final AccountDetailBean accountDetailBean) {
            viewHolder15.ItemGtv3TStyle3.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder15.ItemGtv3TStyle3.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder15.ItemGtv3TStyle3.setBottomText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());

            // Both branches set visibility, so a recycled holder never keeps the arrow state of a
            // previous bean.
            if (accountDetailBean.isHideArrow()) {
                viewHolder15.ivArrow.setVisibility(View.GONE);
            } else {
                viewHolder15.ivArrow.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The amount text comes from the sub-value of the left StyleHeaderValue, but its color
         * comes from getText. For example, text "+5" makes the amount increaseGreen, while a null,
         * empty or unsigned text leaves it black.
         */
        private void onBindStyle17(ViewHolder17 viewHolder17, AccountDetailBean accountDetailBean) {
            viewHolder17.ItemGtv3TStyle17.setTopText(accountDetailBean.getStyleHeaderValueLeft().getHeader());
            viewHolder17.ItemGtv3TStyle17.setMiddleText(accountDetailBean.getStyleHeaderValueLeft().getValue());
            viewHolder17.ItemGtvAmountStyle17.setText(accountDetailBean.getStyleHeaderValueLeft().getSubValue());
            viewHolder17.ItemGtvAmountStyle17.setTypeface("TheSans-B6SemiBold.otf");

            if (!TextUtils.isEmpty(accountDetailBean.getText()) && accountDetailBean.getText().contains("+")) {
                viewHolder17.ItemGtvAmountStyle17.setTextColor(ContextCompat.getColor(context, R.color.increaseGreen));
            } else {
                viewHolder17.ItemGtvAmountStyle17.setTextColor(Color.BLACK);
            }
        }

        /**
         * All five rows are hidden first, so a recycled holder does not keep rows from the bean it
         * showed before. Each row is then shown again only when its row bean is non-null. For
         * example, a bean with only row 1 and row 3 shows exactly those two rows. Rows 2 and 4
         * have left and right cells and become visible when either cell's bean is present.
         */
        private void onBindStyle19(final ViewHolder19 viewHolder19, final AccountDetailBean accountDetailBean) {
            // Initialize the component
            viewHolder19.ItemEagDetailsRow1.setVisibility(View.GONE);
            viewHolder19.ItemEagDetailsRow2.setVisibility(View.GONE);
            viewHolder19.ItemEagDetailsRow3.setVisibility(View.GONE);
            viewHolder19.ItemEagDetailsRow4.setVisibility(View.GONE);
            viewHolder19.ItemEagDetailsRow5.setVisibility(View.GONE);

            // Must be non-null, since every getter below is called on it without a check.
            final EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean = accountDetailBean.getEagPortfolioDetailsUiStyleBean();
            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow1() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow1();
                viewHolder19.ItemEagDetailsRow1.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row1.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row1.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            }

            // Row 2 takes its background color from the row bean. When both left and right beans
            // are present, the right bean's color is applied later and wins, for example left red
            // and right blue gives a blue row.
            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow2Left() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow2Left();
                viewHolder19.ItemEagDetailsRow2.setVisibility(View.VISIBLE);
                viewHolder19.ItemEagDetailsRow2.setBackgroundColor(eagPortfolioDetailsUiRowBean.getColor());
                viewHolder19.ItemGtv3TStyle19Row2Left.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row2Left.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            }

            // The right cell's visibility is set in both branches. The left cell's visibility is
            // never changed here, so it stays as inflated even when only the right bean exists.
            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow2Right() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow2Right();
                viewHolder19.ItemEagDetailsRow2.setVisibility(View.VISIBLE);
                viewHolder19.ItemEagDetailsRow2.setBackgroundColor(eagPortfolioDetailsUiRowBean.getColor());
                viewHolder19.ItemGtv3TStyle19Row2Right.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row2Right.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row2Right.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            } else {
                viewHolder19.ItemGtv3TStyle19Row2Right.setVisibility(View.GONE);
            }

            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow3() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow3();
                viewHolder19.ItemEagDetailsRow3.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row3.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row3.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            }

            // Row 4 follows the same left and right pattern as row 2, but sets no background
            // color.
            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow4Left() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow4Left();
                viewHolder19.ItemEagDetailsRow4.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row4Left.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row4Left.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            }

            // Only the right cell is hidden when its bean is missing. The row itself stays visible
            // if the left bean showed it.
            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow4Right() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow4Right();
                viewHolder19.ItemEagDetailsRow4.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row4Right.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row4Right.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row4Right.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            } else {
                viewHolder19.ItemGtv3TStyle19Row4Right.setVisibility(View.GONE);
            }

            if (eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow5() != null) {
                final EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRowBean = eagPortfolioDetailsUiStyleBean.getEagPortfolioDetailsUiRow5();
                viewHolder19.ItemEagDetailsRow5.setVisibility(View.VISIBLE);
                viewHolder19.ItemGtv3TStyle19Row5.setTopText(eagPortfolioDetailsUiRowBean.getTopValue());
                viewHolder19.ItemGtv3TStyle19Row5.setMiddleText(eagPortfolioDetailsUiRowBean.getBottomValue());
            }

            // Only row 1 gets a listener. It is set again on every bind, replacing the one for the
            // previous bean, and it passes the whole AccountDetailBean rather than the row bean.
            // While row 1 is GONE it cannot receive taps.
            viewHolder19.ItemEagDetailsRow1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCardViewItemClick != null) {
                        onCardViewItemClick.onClick(accountDetailBean);
                    }
                }
            });
        }

        /**
         * Holder for style 1, which is also the fallback for null and unlisted types. The header
         * typeface is set once here, so every bind inherits it.
         */
        private final class ViewHolder1 extends RecyclerView.ViewHolder {
            private GreatMBTextView ItemGtvHeader;

            private ViewHolder1(View itemView) {
                super(itemView);
                ItemGtvHeader = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvHeader);
                ItemGtvHeader.setTypeface("TheSans-B8ExtraBold.otf");
            }
        }

        /**
         * Holder for style 2: a three-line view, an amount text, and the installment block with
         * its label. The typefaces for this style are applied at bind time, not here.
         */
        private final class ViewHolder2 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle2;
            private GreatMBTextView ItemGtvAmount;
            private GreatMBTextView gtvInstallment;
            private LinearLayout llInstallment;

            private ViewHolder2(View itemView) {
                super(itemView);
                ItemGtv3TStyle2 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle2);
                ItemGtvAmount = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvAmount);
                gtvInstallment = (GreatMBTextView) itemView.findViewById(R.id.gtvInstallment);
                llInstallment = itemView.findViewById(R.id.llInstallment);
            }
        }

        /**
         * Holder for style 3, which has a single three-line view whose middle line may be colored
         * by sign.
         */
        private final class ViewHolder3 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle3;

            private ViewHolder3(View itemView) {
                super(itemView);
                ItemGtv3TStyle3 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle3);
            }
        }

        /**
         * Holder for style 4, with left and right three-line views side by side.
         */
        private final class ViewHolder4 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle4Left;
            private GreatMBTextView3T ItemGtv3TStyle4Right;

            private ViewHolder4(View itemView) {
                super(itemView);
                ItemGtv3TStyle4Left = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle4Left);
                ItemGtv3TStyle4Right = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle4Right);
            }
        }

        /**
         * Typefaces are fixed here once per holder: a lighter face for the currency and a
         * semi-bold face for the amount.
         */
        private final class ViewHolder5 extends RecyclerView.ViewHolder {
            private GreatMBTextView ItemGtvCurrency;
            private GreatMBTextView ItemGtvAmount;

            private ViewHolder5(View itemView) {
                super(itemView);
                ItemGtvCurrency = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvCurrency);
                ItemGtvCurrency.setTypeface("TheSans-B4SemiLight.otf");
                ItemGtvAmount = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvAmount);
                ItemGtvAmount.setTypeface("TheSans-B6SemiBold.otf");
            }
        }

        /**
         * Has no view references. Style 6 rows show their layout unchanged because
         * onBindViewHolder has no case for them.
         */
        private final class ViewHolder6 extends RecyclerView.ViewHolder {
            private ViewHolder6(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holder for style 7. It looks up four views, and onBindStyle7 fills only the left
         * three-line view and the rate text.
         */
        private final class ViewHolder7 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TLeft;
            private ImageView ItemIvUpDown;
            private LinearLayout ItemLLRate;
            private GreatMBTextView ItemGtvRate;

            private ViewHolder7(View itemView) {
                super(itemView);
                ItemGtv3TLeft = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TLeft);
                ItemIvUpDown = (ImageView) itemView.findViewById(R.id.ItemIvUpDown);
                ItemLLRate = (LinearLayout) itemView.findViewById(R.id.ItemLLRate);
                ItemGtvRate = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvRate);
            }
        }

        /**
         * Holder for style 8. The same three ids are also looked up by ViewHolder11 in the shared
         * style 8 layout.
         */
        private final class ViewHolder8 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle8;
            private GreatMBTextView ItemGtvPercent;
            private GreatMBTextView ItemGtvAmount;

            private ViewHolder8(View itemView) {
                super(itemView);
                ItemGtv3TStyle8 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle8);
                ItemGtvPercent = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvPercent);
                ItemGtvAmount = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvAmount);
            }
        }

        /**
         * Holder for style 9: a three-line view plus a switch whose checked state is set from the
         * bean on each bind.
         */
        @Deprecated
        private final class ViewHolder9 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle9;
            private SwitchButton ItemSwitchBtn;

            private ViewHolder9(View itemView) {
                super(itemView);
                ItemGtv3TStyle9 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle9);
                ItemSwitchBtn = (SwitchButton) itemView.findViewById(R.id.ItemSwitchBtn);
                ItemSwitchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        /**
         * Looks up ids that lack the Item prefix the fields carry (gtvHeader, gcavAmount,
         * gtvDateTime). The header and date-time typefaces are fixed here.
         */
        private final class ViewHolder10 extends RecyclerView.ViewHolder {
            private GreatMBTextView ItemGtvHeader;
            private GreatCcyAmountView ItemGcavAmount;
            private GreatMBTextView ItemGtvDateTime;

            private ViewHolder10(View itemView) {
                super(itemView);
                ItemGtvHeader = (GreatMBTextView) itemView.findViewById(R.id.gtvHeader);
                ItemGcavAmount = (GreatCcyAmountView) itemView.findViewById(R.id.gcavAmount);
                ItemGtvDateTime = (GreatMBTextView) itemView.findViewById(R.id.gtvDateTime);
                ItemGtvHeader.setTypeface("TheSans-B6SemiBold.otf");
                ItemGtvDateTime.setTypeface("TheSans-B6SemiBold.otf");
            }
        }

        /**
         * Finds the same ids as ViewHolder8 because style 11 inflates the style 8 layout. It
         * additionally fixes the amount typeface at creation.
         */
        private final class ViewHolder11 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle8;
            private GreatMBTextView ItemGtvPercent;
            private GreatMBTextView ItemGtvAmount;

            private ViewHolder11(View itemView) {
                super(itemView);
                ItemGtv3TStyle8 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle8);
                ItemGtvPercent = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvPercent);
                ItemGtvAmount = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvAmount);
                ItemGtvAmount.setTypeface("TheSans-B6SemiBold.otf");
            }
        }

        /**
         * Holder for style 13: an upper-cased label with a fixed semi-bold typeface, and a
         * currency-plus-amount view.
         */
        private final class ViewHolder13 extends RecyclerView.ViewHolder {
            private GreatMBTextView ItemGtvStyle1;
            private GreatCcyAmountView ItemGcavAmount;

            private ViewHolder13(View itemView) {
                super(itemView);
                ItemGtvStyle1 = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvStyle1);
                ItemGtvStyle1.setTypeface("TheSans-B6SemiBold.otf");
                ItemGcavAmount = (GreatCcyAmountView) itemView.findViewById(R.id.gcavAmount);
            }
        }

        /**
         * Holder for style 14, which has a single GreatMBViewMore view.
         */
        private final class ViewHolder14 extends RecyclerView.ViewHolder {
            private GreatMBViewMore ItemGtv3TViewMore;

            private ViewHolder14(View itemView) {
                super(itemView);
                ItemGtv3TViewMore = (GreatMBViewMore) itemView.findViewById(R.id.ItemGtv3TViewMore);
            }
        }

        /**
         * Finds ItemGtv3TStyle3 inside the style 15 layout, so that layout must use the same id as
         * style 3 for the three-line view.
         */
        private final class ViewHolder15 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle3;
            private ImageView ivArrow;

            private ViewHolder15(View itemView) {
                super(itemView);
                ItemGtv3TStyle3 = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TStyle3);
                ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            }
        }

        /**
         * Has no view references. It is created for both style 16 and style 18, and neither is
         * bound.
         */
        private final class ViewHolder16 extends RecyclerView.ViewHolder {
            private ViewHolder16(View itemView) {
                super(itemView);
            }
        }

        /**
         * findViewById infers the field types here, so no explicit casts are needed.
         */
        private final class ViewHolder17 extends RecyclerView.ViewHolder {
            private GreatMBTextView3T ItemGtv3TStyle17;
            private GreatMBTextView ItemGtvAmountStyle17;

            private ViewHolder17(View itemView) {
                super(itemView);
                ItemGtv3TStyle17 = itemView.findViewById(R.id.ItemGtv3TStyle17);
                ItemGtvAmountStyle17 = itemView.findViewById(R.id.ItemGtvAmountStyle17);
            }
        }

        /**
         * Holder for style 19: five row containers and the three-line views inside them. Rows 2
         * and 4 each have a left and a right cell.
         */
        private final class ViewHolder19 extends RecyclerView.ViewHolder {
            private LinearLayout ItemLlContainerStyle19;
            private RelativeLayout ItemEagDetailsRow1;
            private LinearLayout ItemEagDetailsRow2;
            private LinearLayout ItemEagDetailsRow3;
            private LinearLayout ItemEagDetailsRow4;
            private LinearLayout ItemEagDetailsRow5;
            private GreatMBTextView3T ItemGtv3TStyle19Row1;
            private GreatMBTextView3T ItemGtv3TStyle19Row2Left;
            private GreatMBTextView3T ItemGtv3TStyle19Row2Right;
            private GreatMBTextView3T ItemGtv3TStyle19Row3;
            private GreatMBTextView3T ItemGtv3TStyle19Row4Left;
            private GreatMBTextView3T ItemGtv3TStyle19Row4Right;
            private GreatMBTextView3T ItemGtv3TStyle19Row5;

            private ViewHolder19(View itemView) {
                super(itemView);
                ItemLlContainerStyle19 = itemView.findViewById(R.id.ItemLlContainerStyle19);
                ItemEagDetailsRow1 = itemView.findViewById(R.id.ItemEagDetailsRow1);
                ItemEagDetailsRow2 = itemView.findViewById(R.id.ItemEagDetailsRow2);
                ItemEagDetailsRow3 = itemView.findViewById(R.id.ItemEagDetailsRow3);
                ItemEagDetailsRow4 = itemView.findViewById(R.id.ItemEagDetailsRow4);
                ItemEagDetailsRow5 = itemView.findViewById(R.id.ItemEagDetailsRow5);
                ItemGtv3TStyle19Row1 = itemView.findViewById(R.id.ItemGtv3TStyle19Row1);
                ItemGtv3TStyle19Row2Left = itemView.findViewById(R.id.ItemGtv3TStyle19Row2Left);
                ItemGtv3TStyle19Row2Right = itemView.findViewById(R.id.ItemGtv3TStyle19Row2Right);
                ItemGtv3TStyle19Row3 = itemView.findViewById(R.id.ItemGtv3TStyle19Row3);
                ItemGtv3TStyle19Row4Left = itemView.findViewById(R.id.ItemGtv3TStyle19Row4Left);
                ItemGtv3TStyle19Row4Right = itemView.findViewById(R.id.ItemGtv3TStyle19Row4Right);
                ItemGtv3TStyle19Row5 = itemView.findViewById(R.id.ItemGtv3TStyle19Row5);
            }
        }

        /**
         * Receives the AccountDetailBean of a style 19 row when its first row is tapped.
         */
        public interface OnCardViewItemClick {
            void onClick(AccountDetailBean accountDetailBean);
        }

    }

    /**
     * The lint suppression covers the inflate calls with a null parent in this class. As a result,
     * the inflated root's layout attributes do not apply, and the container's default layout
     * params are used when the view is added.
     */
    @SuppressLint("InflateParams")
    public static class UIViewMore {

        /**
         * Passed as the first argument to each style method and used for inflation, colors and dp
         * conversion.
         */
        private Context context;

        public UIViewMore(Context context) {
            this.context = context;
        }

        /**
         * Removes every existing child first, so repeated calls rebuild the container rather than
         * appending to it. An empty list leaves it empty. Beans with an unlisted type add nothing,
         * and the remaining views keep list order.
         */
        public void refresh(LinearLayout llContainer, ArrayList<AccountViewMoreBean> accountViewMoreBeen) {
            llContainer.removeAllViews();

            for (AccountViewMoreBean accountViewMoreBean : accountViewMoreBeen) {
                // A switch on an enum throws NullPointerException for a null value, so every bean
                // must have a non-null type.
                switch (accountViewMoreBean.getUiType()) {
                    case VIEW_MORE_STYLE_1:
                        llContainer.addView(style1(context, accountViewMoreBean.getText(), accountViewMoreBean));
                        break;
                    case VIEW_MORE_STYLE_2:
                        llContainer.addView(style2(context, accountViewMoreBean.getHeaderValue(), accountViewMoreBean));
                        break;
                    case VIEW_MORE_STYLE_3:
                        llContainer.addView(style3(context));
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * stringRes is a String despite its name and must be non-null, because toUpperCase is
         * called on it. The bean's margin, when present, is applied as padding on the text view.
         */
        private static View style1(Context context, String stringRes, AccountViewMoreBean accountViewMoreBean) {
            GreatMBTextView gtvViewMore = (GreatMBTextView) LayoutInflater.from(context).inflate(R.layout.view_more_style1, null);
            gtvViewMore.setText(stringRes.toUpperCase());
            gtvViewMore.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));
            gtvViewMore.setTextColor(ContextCompat.getColor(context, R.color.colorWhiteAlpha50));
            // With a single argument, this uses the text view's default size unit.
            gtvViewMore.setTextSize(12);

            if (accountViewMoreBean.getMargin() != null) {
                setMargin(context, gtvViewMore, accountViewMoreBean.getMargin());
            }
            return gtvViewMore;
        }

        /**
         * Lays out one GreatMBTextViewA per StyleHeaderValue in a single horizontal row. Each cell
         * shows the header in faded white and the value in bold white. An empty list yields an
         * empty row.
         */
        private static View style2(Context context, List<StyleHeaderValue> listStyleHeaderValue, AccountViewMoreBean accountViewMoreBean) {
            LinearLayout llViewMore = new LinearLayout(context);
            llViewMore.setOrientation(LinearLayout.HORIZONTAL);

            for (StyleHeaderValue styleHeaderValue : listStyleHeaderValue) {
                // A width of 0 with weight 1 makes all cells share the row width equally. For
                // example, three values give each cell one third.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1
                );

                GreatMBTextViewA gtvViewMore = new GreatMBTextViewA(context);
                gtvViewMore.setHeader(styleHeaderValue.getHeader());
                gtvViewMore.setHeaderColor(ContextCompat.getColor(context, R.color.colorWhiteAlpha50));
                gtvViewMore.setHeaderSize(13);
                gtvViewMore.setRightText(styleHeaderValue.getValue());
                gtvViewMore.setRightColor(Color.WHITE);
                gtvViewMore.setRightSize(16);
                gtvViewMore.setRightTypeface("TheSans-B7Bold.otf");
                // Default padding of 16 dp horizontally and 12 dp vertically. setMargin below
                // replaces all four values whenever the bean has a margin.
                gtvViewMore.setPadding(
                        SHUtils.applyDimensionDp(context, 16),
                        SHUtils.applyDimensionDp(context, 12),
                        SHUtils.applyDimensionDp(context, 16),
                        SHUtils.applyDimensionDp(context, 12)
                );

                if (accountViewMoreBean.getMargin() != null) {
                    setMargin(context, gtvViewMore, accountViewMoreBean.getMargin());
                }

                // The weighted params given here replace any layout params the cell already had.
                llViewMore.addView(gtvViewMore, params);
            }
            return llViewMore;
        }

        /**
         * Builds a 200 dp tall LineChart that ignores touch, shows only the right axis with white
         * labels, and is filled with 45 points by setData. The chart is not tied to any bean
         * field, so every VIEW_MORE_STYLE_3 bean produces a new chart with new values.
         */
        private static View style3(Context context) {
            LinearLayout.LayoutParams paramsLineChart = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    SHUtils.applyDimensionDp(context, 200)
            );
            LineChart lineChart = new LineChart(context);
            lineChart.setLayoutParams(paramsLineChart);

            // no description text
            lineChart.getDescription().setEnabled(false);

            // disable touch gestures
            lineChart.setTouchEnabled(false);

            // disable scaling and dragging
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setScaleXEnabled(false);
            lineChart.setScaleYEnabled(false);

            // disable pinch zoom
            lineChart.setPinchZoom(false);
            // The right axis is kept, with white labels, while the left axis and the X axis are
            // hidden, so only the right-hand value scale is drawn.
            lineChart.getAxisRight().setEnabled(true);
            lineChart.getAxisLeft().setEnabled(false);
            lineChart.getAxisRight().setTextColor(Color.WHITE);

            lineChart.getXAxis().setEnabled(false);

            // set data
            setData(lineChart, context, 45, 100);

            // The line is drawn from left to right over 2500 ms when the chart first appears.
            lineChart.animateX(2500);

            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.LINE);

            lineChart.setGridBackgroundColor(Color.BLACK);
            return lineChart;
        }

        /**
         * Fills entries at x = 0 to count - 1 with y = Math.random() * range + 3, so values fall
         * in [3, range + 3). For example, with range 100 a random draw of 0.25 gives y = 28. Each
         * entry also carries the ic_not_saved_grey drawable.
         */
        private static void setData(LineChart lineChart, Context context, int count, float range) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                float val = (float) (Math.random() * range) + 3;
                values.add(new Entry(i, val, context.getResources().getDrawable(R.drawable.ic_not_saved_grey)));
            }

            LineDataSet set1;

            // If the chart already holds a data set, only its values are swapped, and both the
            // data and the chart are notified so ranges are recomputed. Otherwise a new styled
            // data set is created and set on the chart.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                // create a dataset
                set1 = new LineDataSet(values, "");

                // White 1-width line with transparent circles. Value labels and the legend form
                // are given size 0, and the empty label leaves the legend entry without text.
                set1.setColor(Color.WHITE);
                set1.setCircleColor(Color.TRANSPARENT);
                set1.setLineWidth(1f);
                set1.setValueTextSize(0f);
                set1.setFormSize(0f);

                if (Utils.getSDKInt() >= 18) {
                    set1.setFillColor(Color.BLACK);
                } else {
                    set1.setFillColor(Color.BLACK);
                }
                // The single data set is wrapped in LineData and set on the chart.
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets

                // create a data object with the data sets
                LineData data = new LineData(dataSets);

                // set data
                lineChart.setData(data);
            }
        }

        /**
         * Writes the four values as padding on the view, not as layout margins. getLeft() becomes
         * left, getTop() top, getRight() right and getBottom() bottom, each converted from dp to pixels. A null margin
         * changes nothing.
         */
        private static void setMargin(Context context, View view, GMargin margin) {
            if (margin != null) {
                view.setPadding(
                        SHUtils.applyDimensionDp(context, margin.getLeft()),
                        SHUtils.applyDimensionDp(context, margin.getTop()),
                        SHUtils.applyDimensionDp(context, margin.getRight()),
                        SHUtils.applyDimensionDp(context, margin.getBottom())
                );
            }
        }

    }

    /**
     * Same lint suppression as UIViewMore: each style method inflates with a null parent, so
     * container default layout params apply.
     */
    @SuppressLint("InflateParams")
    public static class UITop {

        /**
         * Passed to every style method and used for inflation, colors, drawables and dp
         * conversion.
         */
        private Context context;
        /**
         * Passed to style6 and called with the tapped TopUiButtonBean. It may be null, and the
         * click handler checks for that.
         */
        private OnButtonClickListener onButtonClickListener;
        /**
         * Passed to style8 and called with the clicked GreatMBTextViewB. It may be null.
         */
        private OnGTVClickListener onGTVClickListener;
        /**
         * Passed to style9 and called with the clicked GreatMBTextViewC. It may be null.
         */
        private OnGTV2ClickListener onGTV2ClickListener;

        public UITop(Context context,
                     OnButtonClickListener onButtonClickListener,
                     OnGTVClickListener onGTVClickListener,
                     OnGTV2ClickListener onGTV2ClickListener) {
            this.context = context;
            this.onButtonClickListener = onButtonClickListener;
            this.onGTVClickListener = onGTVClickListener;
            this.onGTV2ClickListener = onGTV2ClickListener;
        }

        /**
         * Clears the container first, then adds one view per bean in list order, choosing the
         * style method by the bean's type. Beans with an unlisted type add nothing. A null type
         * throws in the enum switch, and an empty list leaves the container empty.
         */
        public void refresh(LinearLayout llContainer, ArrayList<AccountTopUiBean> accountTopUiBeen) {
            llContainer.removeAllViews();
            for (AccountTopUiBean accountTopUiBean : accountTopUiBeen) {
                switch (accountTopUiBean.getUiType()) {
                    case TOP_UI_STYLE_1:
                        llContainer.addView(style1(context, accountTopUiBean.getText(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_2:
                        llContainer.addView(style2(context, accountTopUiBean.getText(), accountTopUiBean.getText1(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_3:
                        llContainer.addView(style3(context, accountTopUiBean.getText(), accountTopUiBean.getText1(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_4:
                        // Style 4 is the only style that takes size, typeface and color from the
                        // bean instead of fixing them in code.
                        llContainer.addView(style4(context, accountTopUiBean.getText(), accountTopUiBean.getTextSize(), accountTopUiBean.getTypeface(), accountTopUiBean.getColor(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_5:
                        llContainer.addView(style5(context, accountTopUiBean.getProgressAmount(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_6:
                        llContainer.addView(style6(context, accountTopUiBean.getTopUiButtonBeen(), accountTopUiBean, onButtonClickListener));
                        break;
                    case TOP_UI_STYLE_7:
                        llContainer.addView(style7(context, accountTopUiBean.getText(), accountTopUiBean.getText1(), accountTopUiBean));
                        break;
                    case TOP_UI_STYLE_8:
                        llContainer.addView(style8(context, accountTopUiBean.getText(), accountTopUiBean.getText1(), accountTopUiBean, onGTVClickListener));
                        break;
                    case TOP_UI_STYLE_9:
                        llContainer.addView(style9(context, accountTopUiBean.getText(), accountTopUiBean.getText1(), accountTopUiBean, onGTV2ClickListener));
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * A single text line in semi-bold with the 7F333333 color. The bean's margin becomes
         * padding on the text view itself.
         */
        private static View style1(Context context, String stringRes, AccountTopUiBean accountTopUiBean) {
            GreatMBTextView gtvTopUi = (GreatMBTextView) LayoutInflater.from(context).inflate(R.layout.view_top_ui_style1, null);
            gtvTopUi.setTypeface("TheSans-B6SemiBold.otf");
            gtvTopUi.setTextColor(ContextCompat.getColor(context, R.color.color7F333333));
            gtvTopUi.setText(stringRes);

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, gtvTopUi, accountTopUiBean.getMargin());
            }
            return gtvTopUi;
        }

        /**
         * A centered currency and amount pair, both in colorTextTab. The bean's margin is applied
         * as padding to the inflated root, not to the amount view.
         */
        private static View style2(Context context, String stringRes1, String stringRes2, AccountTopUiBean accountTopUiBean) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style2, null);
            GreatCcyAmountView gtvTopUi = (GreatCcyAmountView) view.findViewById(R.id.gcavAmount);

            gtvTopUi.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            // A space is appended to the currency, so "EUR" shows as "EUR " before the amount.
            gtvTopUi.getGtvCurrency().setText(stringRes1 + " ");
            // isToTransformAmount is passed through to the amount view together with the text.
            gtvTopUi.getGavAmount().setText(stringRes2, accountTopUiBean.isToTransformAmount());
            gtvTopUi.getGtvCurrency().setTextColor(ContextCompat.getColor(context, R.color.colorTextTab));
            gtvTopUi.getGavAmount().setTextColor(ContextCompat.getColor(context, R.color.colorTextTab));

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }
            return view;
        }

        /**
         * Left and right texts in semi-bold. Only the left text is recolored grey, and the right
         * keeps the color from the layout.
         */
        private static View style3(Context context, String stringRes1, String stringRes2, AccountTopUiBean accountTopUiBean) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style3, null);
            GreatMBTextViewA gtvTopUi = (GreatMBTextViewA) view.findViewById(R.id.gtvStyle3);
            gtvTopUi.setLeftText(stringRes1);
            gtvTopUi.setRightText(stringRes2);

            gtvTopUi.setLeftTypeface("TheSans-B6SemiBold.otf");
            gtvTopUi.setLeftColor(ContextCompat.getColor(context, R.color.color7F333333));
            gtvTopUi.setRightTypeface("TheSans-B6SemiBold.otf");

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }
            return view;
        }

        /**
         * textSize is passed through unchanged to setTextSize, and typeface is passed by name to
         * setTypeface.
         */
        private static View style4(Context context, String stringRes, int textSize, String typeface, int textColor, AccountTopUiBean accountTopUiBean) {
            GreatMBTextView gtvTopUi = (GreatMBTextView) LayoutInflater.from(context).inflate(R.layout.view_top_ui_style4, null);
            gtvTopUi.setText(stringRes);
            gtvTopUi.setTextSize(textSize);
            gtvTopUi.setTypeface(typeface);

            // 0 means "keep the layout's color". Because fully transparent is also 0, transparent
            // cannot be requested through this field.
            if (textColor != 0) {
                gtvTopUi.setTextColor(textColor);
            }

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, gtvTopUi, accountTopUiBean.getMargin());
            }
            return gtvTopUi;
        }

        /**
         * progressAmount is passed straight to the ProgressBar. ProgressBar clamps it to its own
         * range, so for example 150 with a max of 100 shows as full.
         */
        private static View style5(Context context, int progressAmount, AccountTopUiBean accountTopUiBean) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style5, null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pbAmount);
            progressBar.setProgress(progressAmount);

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }
            return view;
        }

        /**
         * Builds a row of buttons from buttonBeen. Every entry's getText must be non-null because
         * its length is read. An empty list returns the padded layout with no buttons.
         */
        private static View style6(Context context, List<TopUiButtonBean> buttonBeen, AccountTopUiBean accountTopUiBean, final OnButtonClickListener onButtonClickListener) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_top_ui_style6, null);
            // 5 dp side padding. It is replaced whenever the bean has a margin, because setMargin
            // below also writes padding.
            linearLayout.setPadding(
                    SHUtils.applyDimensionDp(context, 5),
                    0,
                    SHUtils.applyDimensionDp(context, 5),
                    0
            );

            for (final TopUiButtonBean topUiButtonBean : buttonBeen) {
                // Each button wraps its width, is 45 dp tall and has weight 1, so spare width is
                // shared among the buttons.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        SHUtils.applyDimensionDp(context, 45),
                        1
                );
                Button btnA = new Button(context);
                // Texts longer than 10 characters get tighter 6 dp side margins, a size of 12 and
                // 8 dp inner padding. For example, "Pay credit card" (15 chars) takes this branch,
                // while "Transfer" (8 chars) gets 8 dp margins and size 13. Both branches use a 15
                // dp top margin and white extra-bold text.
                if (topUiButtonBean.getText().length() > 10) {
                    params.topMargin = SHUtils.applyDimensionDp(context, 15);
                    params.leftMargin = SHUtils.applyDimensionDp(context, 6);
                    params.rightMargin = SHUtils.applyDimensionDp(context, 6);
                    btnA.setText(topUiButtonBean.getText());
                    btnA.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    btnA.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));
                    btnA.setTextSize(12);
                    btnA.setPadding(
                            SHUtils.applyDimensionDp(context, 8),
                            SHUtils.applyDimensionDp(context, 8),
                            SHUtils.applyDimensionDp(context, 8),
                            SHUtils.applyDimensionDp(context, 8)
                    );
                } else {
                    params.topMargin = SHUtils.applyDimensionDp(context, 15);
                    params.leftMargin = SHUtils.applyDimensionDp(context, 8);
                    params.rightMargin = SHUtils.applyDimensionDp(context, 8);
                    btnA.setText(topUiButtonBean.getText());
                    btnA.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    btnA.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));
                    btnA.setTextSize(13);
                }
                // The handler passes the bean captured for this iteration, so each button reports
                // its own TopUiButtonBean.
                btnA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onClick(topUiButtonBean);
                        }
                    }
                });

                // With exactly one button, a weight-1 spacer is added before and after it, so the
                // single button sits centered between two equal spacers.
                if (buttonBeen.size() == 1) {
                    linearLayout.addView(new View(context), new LinearLayout.LayoutParams(
                            0,
                            SHUtils.applyDimensionDp(context, 45),
                            1
                    ));
                }

                linearLayout.addView(btnA, params);

                if (buttonBeen.size() == 1) {
                    linearLayout.addView(new View(context), new LinearLayout.LayoutParams(
                            0,
                            SHUtils.applyDimensionDp(context, 45),
                            1
                    ));
                }

                // This runs once per button with the same values, so the resulting padding matches
                // a single call.
                if (accountTopUiBean.getMargin() != null) {
                    setMargin(context, linearLayout, accountTopUiBean.getMargin());
                }

                // isEnable only picks the background drawable. The button's enabled state is not
                // changed, so the click listener still receives the bean either way.
                if (topUiButtonBean.isEnable()) {
                    btnA.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_right_background));
                } else {
                    btnA.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_background_gray));
                }
            }

            return linearLayout;
        }

        /**
         * A title and a content text taken from text and text1, with no style changes in code. The
         * margin becomes padding on the inflated root.
         */
        private static View style7(Context context, String stringRes1, String stringRes2, AccountTopUiBean accountTopUiBean) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style7, null);
            GreatMBTextView gtvTitle = (GreatMBTextView) view.findViewById(R.id.gtvTitle);
            GreatMBTextView gtvContent = (GreatMBTextView) view.findViewById(R.id.gtvContent);

            gtvTitle.setText(stringRes1);
            gtvContent.setText(stringRes2);

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }

            return view;
        }

        /**
         * Left and right texts in semi-bold, with the right text in red. Tapping the view passes
         * the GreatMBTextViewB itself, not the bean, to the listener.
         */
        private static View style8(Context context, String stringRes1, String stringRes2, AccountTopUiBean accountTopUiBean, final OnGTVClickListener onGTVClickListener) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style8, null);
            final GreatMBTextViewB gtvAStyle8 = (GreatMBTextViewB) view.findViewById(R.id.gtvStyle8);
            gtvAStyle8.setLeftText(stringRes1);
            gtvAStyle8.setRightText(stringRes2);

            gtvAStyle8.setLeftTypeface("TheSans-B6SemiBold.otf");

            gtvAStyle8.setRightTypeface("TheSans-B6SemiBold.otf");
            gtvAStyle8.setRightColor(ContextCompat.getColor(context, R.color.red));

            gtvAStyle8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGTVClickListener != null) {
                        onGTVClickListener.onClick(gtvAStyle8);
                    }
                }
            });

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }

            return view;
        }

        /**
         * Mirrors style8 for the GreatMBTextViewC variant, with a red right text. Taps go to the
         * separate OnGTV2ClickListener.
         */
        private static View style9(Context context, String stringRes1, String stringRes2, AccountTopUiBean accountTopUiBean, final OnGTV2ClickListener onGTV2ClickListener) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_top_ui_style9, null);
            final GreatMBTextViewC gtvAStyle9 = (GreatMBTextViewC) view.findViewById(R.id.gtvStyle9);
            gtvAStyle9.setLeftText(stringRes1);
            gtvAStyle9.setRightText(stringRes2);

            gtvAStyle9.setLeftTypeface("TheSans-B6SemiBold.otf");

            gtvAStyle9.setRightTypeface("TheSans-B6SemiBold.otf");
            gtvAStyle9.setRightColor(ContextCompat.getColor(context, R.color.red));

            gtvAStyle9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGTV2ClickListener != null) {
                        onGTV2ClickListener.onClick(gtvAStyle9);
                    }
                }
            });

            if (accountTopUiBean.getMargin() != null) {
                setMargin(context, view, accountTopUiBean.getMargin());
            }

            return view;
        }

        /**
         * Same padding mapping as the "view more" setMargin: getLeft() left, getTop() top,
         * getRight() right, getBottom() bottom, in dp.
         */
        private static void setMargin(Context context, View view, GMargin margin) {
            if (margin != null) {
                view.setPadding(
                        SHUtils.applyDimensionDp(context, margin.getLeft()),
                        SHUtils.applyDimensionDp(context, margin.getTop()),
                        SHUtils.applyDimensionDp(context, margin.getRight()),
                        SHUtils.applyDimensionDp(context, margin.getBottom())
                );
            }
        }

        /**
         * Receives the bean of the tapped style 6 button, whether or not that bean is marked
         * enabled.
         */
        public interface OnButtonClickListener {
            void onClick(TopUiButtonBean topUiButtonBean);
        }

        /**
         * Receives the style 8 view that was tapped.
         */
        public interface OnGTVClickListener {
            void onClick(GreatMBTextViewB greatMBTextViewB);
        }

        /**
         * Receives the style 9 view that was tapped.
         */
        public interface OnGTV2ClickListener {
            void onClick(GreatMBTextViewC greatMBTextViewC);
        }

    }

}

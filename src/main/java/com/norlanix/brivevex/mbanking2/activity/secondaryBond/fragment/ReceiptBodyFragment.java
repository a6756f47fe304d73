/*
 * Renders one tab of a receipt into a vertical container, along with a footer message. newInstance
 * puts the receipt bean and a flag into the arguments, and onSaveInstanceState writes the same two
 * keys, so onCreate can read them from saved state when present and from the arguments otherwise.
 * onViewCreated sets the footer, then takes the first tab's contents when the flag is true and the
 * second tab's otherwise. It hands each entry to setContent, which appends a dotted divider, a
 * centred header or a row of equal-width three-line cells.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.BaseReceiptFragment;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsTabAckBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class ReceiptBodyFragment extends BaseReceiptFragment {

    private ReceiptsTabAckBean receiptsTabAckBean;
    private LinearLayout llContents;
    /**
     * Chooses the tab list: true renders getFirstTabContents, false renders getSecondTabContents.
     */
    private boolean isSwitchFrom;
    public static final String KEY_IS_SWITCH_FROM = "KEY_IS_SWITCH_FROM";


    public static ReceiptBodyFragment newInstance(ReceiptsTabAckBean receiptsTabAckBean, boolean isSwitchFrom) {
        ReceiptBodyFragment receiptBodyFragment = new ReceiptBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_RECEIPT_TAB_BEAN", receiptsTabAckBean);
        // The boolean is autoboxed by putSerializable, and onCreate reads it back with getBoolean
        // under the same key.
        bundle.putSerializable(KEY_IS_SWITCH_FROM, isSwitchFrom);
        receiptBodyFragment.setArguments(bundle);

        return receiptBodyFragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_RECEIPT_TAB_BEAN", receiptsTabAckBean);
        outState.putSerializable(KEY_IS_SWITCH_FROM, isSwitchFrom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a restored fragment uses the values last written
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            receiptsTabAckBean = (ReceiptsTabAckBean) savedInstanceState.get("KEY_RECEIPT_TAB_BEAN");
            isSwitchFrom = savedInstanceState.getBoolean(KEY_IS_SWITCH_FROM, false);
        } else {
            receiptsTabAckBean = (ReceiptsTabAckBean) getArguments().get("KEY_RECEIPT_TAB_BEAN");
            isSwitchFrom = getArguments().getBoolean(KEY_IS_SWITCH_FROM, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GreatMBTextView gtvFooter = view.findViewById(R.id.gtvFooter);
        GreatMBTextView gtvFooterError = view.findViewById(R.id.gtvFooterError);

        // The footer text goes through SHFormatter.HtmlTextView.getHtmlText before display, and is
        // set even when an error footer later replaces it.
        gtvFooter.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsTabAckBean.getFooterMessage()));
        // A non-empty error message hides the normal footer and shows the error view in its place;
        // with a null or empty message the normal footer stays.
        if (!TextUtils.isEmpty(receiptsTabAckBean.getFooterErrorMessage())) {
            gtvFooter.setVisibility(View.GONE);
            gtvFooterError.setVisibility(View.VISIBLE);
            gtvFooterError.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsTabAckBean.getFooterErrorMessage()));
        }
        // -1 marks "no colour given", so the error view keeps its layout colour; any other int is
        // applied as a colour value.
        if (receiptsTabAckBean.getFooterErrorColor() != -1) {
            gtvFooterError.setTextColor(receiptsTabAckBean.getFooterErrorColor());
        }

        // setContent appends to this container, so it must be assigned before the loops below call
        // it.
        llContents = view.findViewById(R.id.llMapPojo);

        // Entries are appended in list order, and an empty or null list leaves the container with
        // no rows.
        if (isSwitchFrom) {
            if (receiptsTabAckBean != null
                    && receiptsTabAckBean.getFirstTabContents() != null
                    && receiptsTabAckBean.getFirstTabContents().size() > 0) {
                for (ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean : receiptsTabAckBean.getFirstTabContents()) {
                    setContent(receiptsAckContentBean);
                }
            }
        } else {
            if (receiptsTabAckBean != null
                    && receiptsTabAckBean.getSecondTabContents() != null
                    && receiptsTabAckBean.getSecondTabContents().size() > 0) {
                for (ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean : receiptsTabAckBean.getSecondTabContents()) {
                    setContent(receiptsAckContentBean);
                }
            }
        }

    }

    private void setContent(ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean) {

        // Despite the names, these are 10dp and 14dp converted to pixels for the current screen
        // density.
        int sixteenPx = SHUtils.applyDimensionDp(getContext(), 10);
        int twentyOnePx = SHUtils.applyDimensionDp(getContext(), 14);

        // The flags are checked in order, so an entry marked both as dotted line and header is
        // drawn only as a dotted line.
        if (receiptsAckContentBean.isDottedLine()) {
            ImageView iv = new ImageView(getContext());
            iv.setPadding(twentyOnePx, sixteenPx, twentyOnePx, sixteenPx);
            iv.setBackgroundResource(R.drawable.dotted_line);
            // Drawing this view on a software layer makes the dotted_line drawable render in
            // software, not through the hardware-accelerated path.
            iv.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
            llContents.addView(iv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (receiptsAckContentBean.isHeader()) {
            int tenPx = SHUtils.applyDimensionDp(getContext(), 10);
            GreatMBTextView greatMBTextView = new GreatMBTextView(getContext());
            greatMBTextView.setGravity(Gravity.CENTER);
            greatMBTextView.setPadding(tenPx, tenPx, tenPx, tenPx);
            greatMBTextView.setTextSize(13);
            greatMBTextView.setText(receiptsAckContentBean.getHeader());
            llContents.addView(greatMBTextView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A horizontal row holds one GreatMBTextView3T per detail of the entry.
            LinearLayout llOneRow = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParamsOneRow =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            llOneRow.setOrientation(LinearLayout.HORIZONTAL);
            llOneRow.setLayoutParams(layoutParamsOneRow);

            for (ReceiptsAckBean.AckContentDetail ackContentDetail : receiptsAckContentBean.getAckContentDetails()) {
                // Width 0 with weight 1 gives every cell an equal share of the row, so three
                // details each take a third, less the margins.
                LinearLayout.LayoutParams layoutParamsDynamic =
                        new LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsDynamic.weight = 1;
                // The same 10dp margin on all four sides also sets the gap between neighbouring
                // cells, 20dp in total.
                layoutParamsDynamic.setMargins(sixteenPx, sixteenPx, sixteenPx, sixteenPx);

                GreatMBTextView3T mapPojo = new GreatMBTextView3T(getContext());
                mapPojo.setTopText(ackContentDetail.getTopText());
                // Only the middle text goes through textHtmlToNewLine before display; the top and
                // bottom texts are set as given.
                mapPojo.setMiddleText(SHFormatter.HtmlTextView.textHtmlToNewLine(ackContentDetail.getMiddleText()));
                mapPojo.setBottomText(ackContentDetail.getBottomText());
                mapPojo.setLayoutParams(layoutParamsDynamic);
                // Colour and size both use -1 as "not given", leaving the default style of
                // GreatMBTextView3T in place.
                if (ackContentDetail.getMiddleTextColor() != -1) {
                    mapPojo.setMiddleColor(ackContentDetail.getMiddleTextColor());
                }
                if (ackContentDetail.getMiddleTextSize() != -1) {
                    mapPojo.setMiddleSize(ackContentDetail.getMiddleTextSize());
                }

                llOneRow.addView(mapPojo);
            }

            // A row is appended even when there are no details, in which case it is empty.
            llContents.addView(llOneRow);
        }
    }

}

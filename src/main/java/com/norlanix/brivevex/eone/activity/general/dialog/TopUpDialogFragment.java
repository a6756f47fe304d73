/*
 * Shows a paged top-up guide. The bean arrives through the arguments, and onAttach requires the
 * host context to be the ShareDialogCallback. onCreateView wires the cross and done buttons to
 * report the bean to that callback. For a TopUpDialogBean, each TopUpBean becomes one ViewPager
 * page with an optional image, header, description and numbered bullet list. A row of dots, each
 * tagged with its page index, tracks the current page, and page changes call updateDocIndicator,
 * which highlights the dot whose tag equals the current item.
 */
package com.norlanix.brivevex.eone.activity.general.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.uibean.TopUpBean;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.TopUpDialogBean;
import com.norlanix.brivevex.eone.component.GreatEODotTextView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

public class TopUpDialogFragment extends Fragment {

    /**
     * Bundle key for the bean; it is public and not final.
     */
    public static String ARG_DIALOG_BEAN = "DIALOG_BEAN";

    private UIDialogBeanBase dialogBean;

    private ShareDialogFragment.ShareDialogCallback callback;

    private ViewPager viewPager;
    private LinearLayout docIndicator;

    /**
     * Takes no callback, so the callback can only come from the host context in onAttach.
     */
    public static TopUpDialogFragment newInstance(UIDialogBeanBase base) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DIALOG_BEAN, base);
        TopUpDialogFragment fragment = new TopUpDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the arguments are read, with no fallback to saved state; without arguments,
        // dialogBean stays null and onCreateView fails on it.
        if (getArguments() != null) {
            dialogBean = (UIDialogBeanBase) getArguments().getSerializable(ARG_DIALOG_BEAN);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the callback, or attaching throws a RuntimeException.
        if (context instanceof ShareDialogFragment.ShareDialogCallback) {
            callback = (ShareDialogFragment.ShareDialogCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eo_fragment_top_up_dialog, container, false);
        // Both the cross and the done button pass the bean to the callback unchanged, with no
        // action id set. Without a cross button, the cancel icon is hidden instead.
        if (dialogBean.hasCrossBtn()) view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onActionSelected(dialogBean);
            }
        });
        else view.findViewById(R.id.ivCancel).setVisibility(View.GONE);
        view.findViewById(R.id.gobbvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onActionSelected(dialogBean);
            }
        });

        // Any other bean type leaves the pager without an adapter and skips the dot row setup.
        if (dialogBean instanceof TopUpDialogBean) {
            viewPager = view.findViewById(R.id.viewPager);
            PagerAdapter adapter = new TopUpPagerAdapter(view.getContext(), ((TopUpDialogBean) dialogBean).getTopUpBean());
            viewPager.setAdapter(adapter);
            docIndicator = view.findViewById(R.id.llDoc);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    updateDocIndicator();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Clears any dots already in the row before this page count's dots are added.
            docIndicator.removeAllViews();

            // Page dots are shown only when there is more than one page
            if (((TopUpDialogBean) dialogBean).getTopUpBean().size() > 1) {
                // Tags "0", "1", ... are compared with String.valueOf(currentItem) in
                // updateDocIndicator. For example, three pages give dots "0", "1", "2", and being
                // on page 1 highlights the second dot.
                for (int i = 0; i < ((TopUpDialogBean) dialogBean).getTopUpBean().size(); i++) {
                    docIndicator.addView(createDocView(i + ""));
                }
            }
            // Runs once up front so the first dot is highlighted before any page change; with a
            // single page there are no dots and the loop does nothing.
            updateDocIndicator();
        }

        return view;
    }

    private View createDocView(String tag) {
        // If applyDimensionDp returns 16 for 8, the dot is 16 by 16 with 16 above and below, and 4
        // on each side, because the sides use a quarter by integer division.
        int bulletSize = 8;
        int applyDimensionDp = SHUtils.applyDimensionDp(getActivity(), bulletSize);
        LinearLayout.LayoutParams llDocParams = new LinearLayout.LayoutParams(applyDimensionDp, applyDimensionDp);
        llDocParams.bottomMargin = llDocParams.topMargin = applyDimensionDp;
        llDocParams.gravity = Gravity.CENTER_VERTICAL;
        llDocParams.leftMargin = llDocParams.rightMargin = applyDimensionDp / 4;
        View docView = new View(getActivity());
        docView.setBackgroundResource(R.drawable.doc_circle_non_focus);
        docView.setLayoutParams(llDocParams);
        docView.setTag(tag);
        return docView;
    }

    private void updateDocIndicator() {
        // Every dot is reset to the unfocused look before the matching one is focused. Each child
        // needs a non-null tag, since getTag() is dereferenced.
        for (int i = 0; i < docIndicator.getChildCount(); i++) {
            View docView = docIndicator.getChildAt(i);
            docView.setBackgroundResource(R.drawable.doc_circle_non_focus);
            if (docView.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
                docView.setBackgroundResource(R.drawable.doc_circle_focus);
            }
        }
    }

    private class TopUpPagerAdapter extends PagerAdapter {
        Context context;
        /**
         * This initial list is replaced by the one passed to the constructor.
         */
        ArrayList<TopUpBean> topUpBeans = new ArrayList<>();

        private TopUpPagerAdapter(Context context, ArrayList<TopUpBean> topUpBeans) {
            this.context = context;
            this.topUpBeans = topUpBeans;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its own view, because instantiateItem returns the view it
            // adds.
            return view == o;
        }

        @Override
        public int getCount() {
            return topUpBeans.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.eo_list_item_top_up, container, false);
            GreatEOTextView gtvHeader = view.findViewById(R.id.gtvHeader);
            GreatEOTextView gtvDesc = view.findViewById(R.id.gtvDesc);
            ImageView ivDrawableImage = view.findViewById(R.id.ivDrawableImage);
            ScrollView sv = view.findViewById(R.id.svBulletTextContainer);

            // A resource id of -1 means the page has no image.
            if (topUpBeans.get(position).getResId() == -1) ivDrawableImage.setVisibility(View.GONE);
            else {
                ivDrawableImage.setVisibility(View.VISIBLE);
                ivDrawableImage.setImageDrawable(ContextCompat.getDrawable(context, topUpBeans.get(position).getResId()));
            }
            // An empty header or description hides its view rather than showing blank text.
            if (TextUtils.isEmpty(topUpBeans.get(position).getHeader())) gtvHeader.setVisibility(View.GONE);
            else gtvHeader.setText(topUpBeans.get(position).getHeader());
            if (TextUtils.isEmpty(topUpBeans.get(position).getDesc())) gtvDesc.setVisibility(View.GONE);
            else gtvDesc.setText(topUpBeans.get(position).getDesc());

            // The bullet list is built in code with numbering style and placed inside the page's
            // ScrollView, so long lists scroll within the page.
            GreatEODotTextView gedtv = new GreatEODotTextView(context, topUpBeans.get(position).getBulletDesc(), GreatEODotTextView.DotStyle.NUMBERING);
            sv.addView(gedtv);


            // The pager needs the page added to the container here, and the same view is returned
            // as its key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that was added in instantiateItem.
            container.removeView((View) object);
        }
    }

}

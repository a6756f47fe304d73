/*
 * Shows a paged top-up dialog inside a fragment: newInstance stores a dialog bean in the
 * arguments, onCreate reads it back, and onCreateView inflates the layout and wires the done
 * button to the host's DialogActionListener. When the bean is a UiDialogStyle3Bean, its TopUpBean
 * list feeds a ViewPager through the inner adapter. A row of dot views tracks the current page.
 * Each dot carries its page index as a string tag, which updateDocIndicator matches against the
 * pager's current item to pick the focused drawable.
 */
package com.norlanix.brivevex.accountonboarding.dialog;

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

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBDotTextView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment.DialogActionListener;

import java.util.ArrayList;

public class TopUpDialogFragment extends Fragment {

  private ViewPager viewPager;
  private LinearLayout docIndicator;

  /**
   * Argument key shared by newInstance and onCreate; the bean must be Serializable to travel in
   * the Bundle.
   */
  public static String dialogBeanKey = "DIALOG_BEAN";
  private DialogActionListener listener;
  private UiDialogBaseBean dialogBean;

  /**
   * Passes the bean through fragment arguments, which the system keeps when it recreates the
   * fragment, so onCreate can read it back.
   */
  public static TopUpDialogFragment newInstance(UiDialogBaseBean bean) {
    Bundle args = new Bundle();
    args.putSerializable(dialogBeanKey, bean);
    TopUpDialogFragment fragment = new TopUpDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      dialogBean = (UiDialogBaseBean) getArguments().getSerializable(dialogBeanKey);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement DialogActionListener, otherwise attaching fails with a
    // RuntimeException.
    if (context instanceof DialogActionListener) {
      listener = (DialogActionListener) context;
    } else {
      throw new RuntimeException(context.toString() +
          " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Drops the host reference once the fragment is detached.
    listener = null;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ob_fragment_top_up_dialog, container, false);

    view.findViewById(R.id.gobbvDone).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Hands the dialog bean and its id back to the host, which decides what the done action
        // does.
        listener.onDialogAction(dialogBean, dialogBean.getDialogId());
      }
    });

    // Only style-3 beans carry top-up pages; other beans get just the layout and the done button.
    if (dialogBean instanceof UiDialogStyle3Bean) {
      viewPager = view.findViewById(R.id.viewPager);
      TopUpPagerAdapter adapter = new TopUpPagerAdapter(view.getContext(),
          ((UiDialogStyle3Bean)dialogBean).getTopUpBean());
      viewPager.setAdapter(adapter);
      docIndicator = view.findViewById(R.id.llDoc);

      // Only onPageSelected acts: each page change refreshes which dot is focused.
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
          updateDocIndicator();
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      });
      // Clears old dots, then adds one per page only when there are at least two pages, so a
      // single page shows no indicator; three pages give tags "0", "1" and "2".
      docIndicator.removeAllViews();
      if (((UiDialogStyle3Bean)dialogBean).getTopUpBean().size() > 1) {
        for (int i = 0; i < ((UiDialogStyle3Bean)dialogBean).getTopUpBean().size(); i++) {
          docIndicator.addView(createDocIndicator("" + i));
        }
      }
      updateDocIndicator();
    }

    return view;
  }

  /**
   * Builds one dot: a square of the pixel size SHUtils.applyDimensionDp returns for 8, with that
   * size as top and bottom margin and a quarter of it, by integer division, at left and right; a
   * size of 24 gives 6 per side.
   */
  private View createDocIndicator(String tag) {
    int size = SHUtils.applyDimensionDp(getActivity(), 8);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
    params.bottomMargin = size;
    params.topMargin = size;
    params.gravity = Gravity.CENTER_VERTICAL;
    int leftRight = size / 4;
    params.leftMargin = leftRight;
    params.rightMargin = leftRight;
    View view = new View(getActivity());

    view.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
    view.setLayoutParams(params);
    view.setTag(tag);

    return view;
  }

  private void updateDocIndicator() {
    // Resets every dot to unfocused, then focuses the one whose tag equals the current item as a
    // string; with no dots the loop does nothing.
    for (int i = 0; i < docIndicator.getChildCount(); i++) {
      View v = docIndicator.getChildAt(i);
      v.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
      if (v.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
        v.setBackgroundResource(R.drawable.ob_doc_circle_focus);
      }
    }
  }

  /**
   * Each page's view is its own key object, so isViewFromObject compares by identity and
   * destroyItem removes that same view.
   */
  private class TopUpPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<TopUpBean> topUpBeans = new ArrayList<>();

    private TopUpPagerAdapter(Context context, ArrayList<TopUpBean> topUpBeans) {
      this.context = context;
      this.topUpBeans = topUpBeans;
    }

    @Override public int getCount() {
      return topUpBeans.size();
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    /**
     * Inflates a fresh page view for this position, fills it, and adds it to the container before
     * returning it, as PagerAdapter requires.
     */
    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View viewPager = LayoutInflater.from(context).inflate(R.layout.ob_list_item_top_up, container, false);

      GreatTextView tvHeader = viewPager.findViewById(R.id.gtvHeader);
      GreatTextView tvDesc = viewPager.findViewById(R.id.gtvDesc);
      ImageView ivImage = viewPager.findViewById(R.id.ivDrawableImage);
      ScrollView svBullt = viewPager.findViewById(R.id.svBulletTextContainer);

      // A resId of -1 means no image and hides the ImageView; any other value is loaded as a
      // drawable.
      if (topUpBeans.get(position).getResId() != -1) {
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageDrawable(ContextCompat.getDrawable(context, topUpBeans.get(position).getResId()));
      } else {
        ivImage.setVisibility(View.GONE);
      }

      // Header and description are hidden when null or empty rather than shown blank.
      if (TextUtils.isEmpty(topUpBeans.get(position).getHeader())) {
        tvHeader.setVisibility(View.GONE);
      } else {
        tvHeader.setText(topUpBeans.get(position).getHeader());
      }

      if (TextUtils.isEmpty(topUpBeans.get(position).getDesc())) {
        tvDesc.setVisibility(View.GONE);
      } else {
        tvDesc.setText(topUpBeans.get(position).getDesc());
      }

      // The bullet strings become one numbered dot-text view, the scroll view's only child, since
      // each page inflates a fresh layout.
      svBullt.addView(new GreatOBDotTextView(context, topUpBeans.get(position).getBulletDesc(),
          GreatOBDotTextView.DotStyle.NUMBERING));

      container.addView(viewPager);

      return viewPager;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  }

}

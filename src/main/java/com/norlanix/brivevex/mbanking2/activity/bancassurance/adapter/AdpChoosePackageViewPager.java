/*
 * Pages through insurance packages in a ViewPager, one card per package. Each card shows the
 * package title, a bulleted list of points in a scroll view, and an apply button that passes the
 * package back through a listener. Packages are appended with addView, and getCount and
 * instantiateItem read that same list by position. Each card's header colour comes from matching
 * its title against the TypePackage values. The header view sits in a field that each new page
 * overwrites, so the colouring must run right after that field is set for the same page.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDotTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AdpChoosePackageViewPager extends PagerAdapter {

    private Context context;
    private ArrayList<ChoosePackageBean> packages = new ArrayList<>();
    private String btnText;

    /**
     * Holds the header of the page built most recently, and setHeaderBackgroundColor paints
     * whichever header is stored here.
     */
    private LinearLayout llHeaderBackground;

    public AdpChoosePackageViewPager(Context context) {
        this.context = context;
    }

    /**
     * Only appends to the list. Nothing here tells the pager that its count has changed.
     */
    public void addView(ChoosePackageBean bean) {
        packages.add(bean);
    }

    /**
     * Sets the apply button label for every page built afterwards. A null or empty value leaves
     * the label that the layout itself defines.
     */
    public void setButtonText(String buttonText) {
        this.btnText = buttonText;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by the view that instantiateItem returns, so the key object and
        // the view are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.list_item_banca_choose_package, collection, false);

        // Must be assigned before setHeaderBackground below, because that method colours this
        // field rather than a view passed to it.
        llHeaderBackground = (LinearLayout) layout.findViewById(R.id.llHeaderBackground);
        GreatMBTextView gtvTitle = layout.findViewById(R.id.gtvTitle);
        gtvTitle.setTypeface("TheSans-B7Bold.otf");
        ScrollView svContainer = layout.findViewById(R.id.svBulletTextContainer);
        GreatMBButtonView gobvApply = layout.findViewById(R.id.gobvApply);

        final ChoosePackageBean bean = packages.get(position);

        gtvTitle.setText(bean.getTitle());
        setHeaderBackground(bean.getTitle());
        // The bullet points come straight from the bean's list and are added to the scroll view as
        // a single view.
        GreatMBDotTextView bulletText = new GreatMBDotTextView(context, bean.getArrayListPoints(), GreatMBDotTextView.STYLE.BULLET);
        bulletText.setDotColor(R.drawable.mb2_doc_circle_focus_green);
        svContainer.addView(bulletText);

        gobvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener registered with setOnItemClick, so it has to be set before
                // any apply button can be tapped.
                onItemClick.onItemClick(bean);
            }
        });

        if(!TextUtils.isEmpty(btnText)) {
            gobvApply.setText(btnText);
        }

        // The page is added to the container here and returned as its own key, which matches
        // isViewFromObject. destroyItem removes that view again.
        collection.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /*
    Listener
     */

    private OnItemClick onItemClick;

    public interface  OnItemClick {
        void onItemClick(ChoosePackageBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Carries one package's display text, its bullet points and the code that comes back to the
     * caller when the package is applied.
     */
    public static class ChoosePackageBean extends BaseBean {
        private String title;
        private String description;
        private ArrayList<String> arrayListPoints;
        private final String packageCode;

        public ChoosePackageBean(String title, String description, ArrayList<String> arrayList, String packageCode) {
            this.title = title;
            this.description = description;
            this.arrayListPoints = arrayList;
            this.packageCode = packageCode;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        ArrayList<String> getArrayListPoints() {
            return arrayListPoints;
        }

        public String getPackageCode() {
            return packageCode;
        }
    }

    /*
    Custom Method
     */

    private void setHeaderBackground(String title) {
        // A null or empty title goes straight to NONE without searching the enum.
        TypePackage type = !TextUtils.isEmpty(title) ? TypePackage.fromSting(title) : TypePackage.NONE;
        setHeaderBackgroundColor(type);
    }

    private void setHeaderBackgroundColor(TypePackage type) {
        switch (type) {
            case GOLD :
                llHeaderBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gold));
                break;

            case SILVER :
                llHeaderBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.color_silver));
                break;

            case BRONZE :
                llHeaderBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bronze));
                break;

            case Platinum :
                llHeaderBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.color_platinum));
                break;

            case NONE :
                llHeaderBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default));
                break;
        }
    }

    public enum TypePackage {
        GOLD("Gold"),
        SILVER("Silver"),
        BRONZE("Bronze"),
        Platinum("Platinum"),
        NONE("None");

        private String value;

        TypePackage(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Compares the text with each constant's display value, ignoring case. "gold" and "GOLD"
         * both give GOLD, while an unknown title such as "Diamond" falls through to NONE.
         */
        public static TypePackage fromSting(String type) {
            for(TypePackage mod : TypePackage.values()) {
                if(mod.getValue().equalsIgnoreCase(type))
                    return mod;
            }

            return NONE;
        }
    }
}

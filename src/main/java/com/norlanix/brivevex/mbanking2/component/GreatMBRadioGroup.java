/*
 * Lays out a vertical list of option groups from RadioGroupBean objects, each as a header row
 * followed by a container of its option rows, showing only the selected group's container. The
 * beans hold all state: a click on a header or option changes flags in the beans, then
 * updateVisibility shows or hides containers and has every row reread its bean. setRadioGroupBeans
 * must be called before resetSelection or getSelectItem, since the list is null until then.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioGroupBean;

import java.util.ArrayList;

public class GreatMBRadioGroup extends LinearLayout
{
    /**
     * The same bean objects back the header and option rows, so flags changed here show in them
     * after their updateValues.
     */
    private ArrayList<RadioGroupBean> radioGroupBeans;

    public GreatMBRadioGroup(Context context)
    {
        super(context);

        initOrientation(null);
    }

    public GreatMBRadioGroup(Context context, ArrayList<RadioGroupBean> radioGroupBeans)
    {
        super(context);

        setRadioGroupBeans(radioGroupBeans);

        initOrientation(null);
    }

    public GreatMBRadioGroup(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        initOrientation(attrs);
    }

    public GreatMBRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initOrientation(attrs);
    }

    /**
     * The attribute set is not read; every constructor ends with vertical orientation.
     */
    private void initOrientation(AttributeSet attrs)
    {
        setOrientation(VERTICAL);
    }

    public void setRadioGroupBeans(ArrayList<RadioGroupBean> radioGroupBeans)
    {
        this.radioGroupBeans = radioGroupBeans;

        buildGroup();
    }

    private void buildGroup()
    {
        // Clears the rows of any earlier list so calling setRadioGroupBeans again does not stack
        // groups.
        removeAllViews();
        setOrientation(VERTICAL);
        for (int i = 0; i < radioGroupBeans.size(); i++)
        {
            final GreatMBRadioHead head = new GreatMBRadioHead(getContext(), radioGroupBeans.get(i), radioGroupBeans.size() != 1); // Hide check box in header if only one group
            head.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    selectHead(head);
                }
            });

            addView(head);

            LinearLayout lyv_item = new LinearLayout(getContext());
            lyv_item.setOrientation(VERTICAL);
            lyv_item.setPadding(0, 0, SHUtils.applyDimensionDp(getContext(), 16), 0);
            // This tag is how updateVisibility finds which container belongs to which group.
            lyv_item.setTag(radioGroupBeans.get(i));

            for (RadioButtonBean radioButtonBean : radioGroupBeans.get(i).getRadioButtonBeans())
            {
                final GreatMBRadioChild child = new GreatMBRadioChild(getContext(), radioButtonBean);
                child.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        selectChild(child);
                    }
                });
                lyv_item.addView(child);
            }

            addView(lyv_item);
        }

        updateVisibility();
    }

    /**
     * Deselects each group, checks its first option, unchecks the rest and clears every option's
     * dates; then selects the first group, if any.
     */
    public void resetSelection()
    {
        for (int i = 0; i < radioGroupBeans.size(); i++)
        {
            radioGroupBeans.get(i).setSelected(false);
            for (int j = 0; j < radioGroupBeans.get(i).getRadioButtonBeans().size(); j++)
            {
                if (j == 0)
                {
                    radioGroupBeans.get(i).getRadioButtonBeans().get(j).setCheck(true);
                }
                else
                {
                    radioGroupBeans.get(i).getRadioButtonBeans().get(j).setCheck(false);
                }

                radioGroupBeans.get(i).getRadioButtonBeans().get(j).setToDate("");
                radioGroupBeans.get(i).getRadioButtonBeans().get(j).setFromDate("");
            }
        }

        if (radioGroupBeans.size() > 0)
        {
            radioGroupBeans.get(0).setSelected(true);
        }

        // Also refreshes every row, which empties the date fields from the cleared beans.
        updateVisibility();
    }

    /**
     * Single selection: every group is deselected before the clicked header's group is selected.
     */
    private void selectHead(GreatMBRadioHead head)
    {
        for (int i = 0; i < radioGroupBeans.size(); i++)
        {
            radioGroupBeans.get(i).setSelected(false);
        }

        head.getRadioGroupBean().setSelected(true);

        updateVisibility();
    }

    /**
     * Only the selected group's options change; the other containers are hidden, so the clicked
     * option belongs to it. The option whose bean equals the row's tag is checked and its siblings
     * unchecked.
     */
    private void selectChild(GreatMBRadioChild clicked)
    {
        for (RadioGroupBean radioGroupBean : radioGroupBeans)
        {
            if (!radioGroupBean.isSelected())
            {
                continue;
            }

            for (RadioButtonBean radioButtonBean : radioGroupBean.getRadioButtonBeans())
            {
                if (radioButtonBean.equals(clicked.getTag()))
                {
                    radioButtonBean.setCheck(true);
                }
                else
                {
                    radioButtonBean.setCheck(false);
                }
            }

            updateVisibility();
            // Stops after the first selected group.
            return;
        }
    }

    private void updateVisibility()
    {
        for (int i = 0; i < radioGroupBeans.size(); i++)
        {
            for (int k = 0; k < getChildCount(); k++)
            {
                View child = getChildAt(k);
                // Headers carry the same group bean as tag, so without this skip an unselected
                // group's header would be hidden along with its container.
                if (child instanceof GreatMBRadioHead)
                {
                    continue;
                }

                if (radioGroupBeans.get(i).equals(child.getTag()))
                {
                    if (radioGroupBeans.get(i).isSelected())
                    {
                        child.setVisibility(VISIBLE);
                    }
                    else
                    {
                        child.setVisibility(GONE);
                    }
                }
            }
        }

        // Headers are tested first because they are LinearLayouts too and would otherwise be
        // scanned as containers.
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child instanceof GreatMBRadioHead)
            {
                GreatMBRadioHead object = (GreatMBRadioHead) child;
                object.updateValues();
            }
            else if (child instanceof LinearLayout)
            {
                LinearLayout parent = (LinearLayout) child;
                for (int j = 0; j < parent.getChildCount(); j++)
                {
                    View detail = parent.getChildAt(j);
                    if (detail instanceof GreatMBRadioChild)
                    {
                        GreatMBRadioChild object = (GreatMBRadioChild) detail;

                        object.updateValues();
                    }
                }
            }
        }
    }

    /**
     * Returns, from a selected group, the first option in list order that is either a date-range
     * option or checked. A group holding an unchecked last-transaction option, then a date-range
     * one, yields the date-range option; if the first option is checked, it wins. The date-range
     * option is returned even with empty dates. Returns null when no group is selected or none
     * qualifies.
     */
    public RadioButtonBean getSelectItem()
    {
        for (RadioGroupBean radioGroupBean : radioGroupBeans)
        {
            if (radioGroupBean.isSelected())
            {
                for (RadioButtonBean radioButtonBean : radioGroupBean.getRadioButtonBeans())
                {
                    if (radioButtonBean.getTypeRadioButton().equals(RadioButtonBean.TypeRadioButton.DATE_TIME_FROM_TO))
                    {
                        return radioButtonBean;
                    }

                    if (radioButtonBean.isCheck())
                    {
                        return radioButtonBean;
                    }
                }
            }
        }

        return null;
    }
}

package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import java.util.ArrayList;

/**
 * One group of a filter's radio list: its title, whether it is the chosen group, and its options.
 */
public class RadioGroupBean extends BaseBean {
    private static final long serialVersionUID = 958639762873249972L;

    private String text;
    private boolean selected;
    private ArrayList<RadioButtonBean> radioButtonBeans;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<RadioButtonBean> getRadioButtonBeans() {
        return radioButtonBeans;
    }

    public void setRadioButtonBeans(ArrayList<RadioButtonBean> radioButtonBeans) {
        this.radioButtonBeans = radioButtonBeans;
    }
}

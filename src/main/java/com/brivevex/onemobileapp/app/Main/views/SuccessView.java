/*
 * Binds a success screen's container, logo, title and description, and carries the title,
 * description and follow-up target as public strings. The nested enum maps each target name to a
 * constant whose toString gives that same name back. fromString reverses this and falls back to
 * None for any text it does not match.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SuccessView extends BaseView {
    public enum SuccessType {
        Dashboard("Dashboard"),
        Main("Main"),
        GoCash("GoCash"),
        BoundDevice("BoundDevice"),
        BoundDeviceInitApp("BoundDeviceInitApp"),
        Faq("Faq"),
        CardSystem("CardSystem"),
        InitApp("InitApp"),
        CustomerService("CustomerService"),
        VKYCSchedule("VKYCSchedule"),
        None("None");

        /**
         * The string toString returns; each constant's text is spelled exactly like its constant
         * name.
         */
        private final String text;
        SuccessType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }

        /**
         * Scans the constants in declaration order, comparing text exactly and with case. For
         * example, "GoCash" returns GoCash, while "gocash", null or an unknown name returns None.
         * Because "None" also maps to None, the result cannot tell a missing value from an
         * explicit one.
         */
        public static SuccessType fromString(String text) {
            SuccessType[] _values = SuccessType.values();

            for (int i = 0; i < _values.length; i++) {
                if (_values[i].toString().equals(text)) {
                    return _values[i];
                }
            }

            return None;
        }
    }

    RelativeLayout successLayout;
    ImageView logoView;
    CTextView
            titleView,
            descView;

    /**
     * Public strings that this class never fills; the caller sets them and copies title and
     * description into the text views itself.
     */
    public String 
            title,
            description,
            after;

    public SuccessView(View view) {
        super(view);

        successLayout = (RelativeLayout) view.findViewById(R.id.rlSuccess);
        logoView = (ImageView) view.findViewById(R.id.ivLogo);
        titleView = (CTextView) view.findViewById(R.id.tvTitle);
        descView = (CTextView) view.findViewById(R.id.tvDesc);
    }

    public RelativeLayout getRlSuccess() {
        return successLayout;
    }

    public ImageView getIvLogo() {
        return logoView;
    }

    public CTextView getTvTitle() {
        return titleView;
    }

    public CTextView getTvDesc() {
        return descView;
    }
}

/*
 * Builds and shows a modal premium summary dialog: the premium amount with an optional payment
 * frequency, a promo-code line, and change-insured and confirm buttons. The three public overloads
 * only pull the premium out of the result bean and pass it, with the flags, to setDialog. Each tap
 * hands the dialog itself to the caller's ClickListener, which decides whether to dismiss it.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class SetupPremiumDialog {

    /**
     * General insurance path: the caller supplies both the frequency and the flag that controls
     * the promo link.
     */
    public Dialog show(SBancaCalculatePremiumGeneralInsurance bean, String frequency, String promoCode, boolean isPromoCode, Activity activity, final ClickListener clickListener){
        return setDialog(bean.getPremi(), frequency, promoCode, isPromoCode, activity, clickListener);
    }

    /**
     * Non-unit-link path without frequency: the amount shows with no "/..." suffix, and the promo
     * link is visible when no code is applied.
     */
    public Dialog show(SBancaCalculatePremiumNonUnitLink bean, String promoCode, Activity activity, final ClickListener clickListener){
        return setDialog(bean.getPremi(), null,  promoCode, true, activity, clickListener);
    }

    public Dialog show(SBancaCalculatePremiumNonUnitLink bean, String frequency, String promoCode, boolean hidePromo, Activity activity, final ClickListener clickListener){
        return setDialog(bean.getPremi(), frequency, promoCode, hidePromo, activity, clickListener);
    }

    /**
     * The isPromoCode flag only matters when promoCode is null; once a code is applied, the promo
     * line is always shown.
     */
    private Dialog setDialog(String amount, String frequency, String promoCode, boolean isPromoCode, Activity activity, final ClickListener clickListener){
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        // Both flags make the dialog close only through the caller's callbacks, so back presses
        // and outside taps cannot leave the flow half-done.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.banca_calculate_premium_layout);
        // Set after setContentView so the window spans the screen width and grows only as tall as
        // its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GreatMBTextView gmbtvAmount = dialog.findViewById(R.id.gmbtvAmount);
        GreatMBTextView gmvPromoCode = dialog.findViewById(R.id.gmvPromoCode);
        GreatMBButtonView gbtnChangeInsured = dialog.findViewById(R.id.gbnChangeInsured);
        GreatMBButtonView gbtnConfirm = dialog.findViewById(R.id.gbnConfirm);
        if(frequency != null){
            // The result is "IDR", the formatted amount, a slash and the frequency; for frequency
            // "month" the text ends in "/month".
            gmbtvAmount.setText("IDR" + SHFormatter.Amount.format(amount) + "/" + frequency);
        }else {
            gmbtvAmount.setText("IDR" + SHFormatter.Amount.format(amount));
        }
        if(promoCode == null) {
            if(isPromoCode) {
                gmvPromoCode.setVisibility(View.VISIBLE);
            }else {
                gmvPromoCode.setVisibility(View.GONE);
            }
            // The listener is attached even when the line is hidden, so making the view visible
            // later also makes it tappable.
            gmvPromoCode.setClickableText(activity.getResources().getString(R.string.mb2_premium_dialog_use_promo_code), Color.RED, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.promoCode(dialog);
                }
            });
        } else {
            gmvPromoCode.setVisibility(View.VISIBLE);
            gmvPromoCode.setText(activity.getResources().getString(R.string.mb2_premium_dialog_footer_2_description, promoCode));

            // The three lists are parallel: index i gives the text, color and tap handler of
            // segment i.
            ArrayList<String> promoString = new ArrayList<>();
            ArrayList<Integer> color = new ArrayList<>();
            ArrayList<GreatMBTextView.TextClickListener>  textClickListener = new ArrayList<>();
            promoString.add(activity.getResources().getString(R.string.mb2_premium_dialog_promo_code_applied, promoCode));
            color.add(ContextCompat.getColor(activity.getBaseContext(), R.color.colorBlack));
            // A null handler leaves the black "applied" segment as plain text; only the red
            // "change" segment reopens promo entry.
            textClickListener.add(null);
            promoString.add(activity.getResources().getString(R.string.mb2_premium_dialog_change_promo_code));
            color.add(ContextCompat.getColor(activity.getBaseContext(), R.color.colorRed));
            textClickListener.add(new GreatMBTextView.TextClickListener() {
                @Override
                public void onClick(String string) {
                    clickListener.promoCode(dialog);
                }
            });
            // Replaces the plain text set above with the two colored segments.
            gmvPromoCode.setClickableMultipleText(promoString, color, false, textClickListener);
        }

        gbtnChangeInsured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               clickListener.changeInsured(dialog);
            }
        });

        // Both buttons use the same text size of 14.
        gbtnChangeInsured.setTextSize(14);
        gbtnConfirm.setTextSize(14);
        gbtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.confirm(dialog);

            }
        });
        // The dialog is shown before it is returned, so callers get an already visible dialog to
        // dismiss later.
        dialog.show();
        return dialog;
    }

    /**
     * Each callback receives the dialog so the handler can dismiss it or keep it open.
     */
    public interface ClickListener {
         void promoCode(Dialog dialog);

         void changeInsured(Dialog dialog);

         void confirm(Dialog dialog);
    }
}

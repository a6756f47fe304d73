/*
 * Shows a full-screen introduction dialog that cannot be cancelled, with a checkbox, and reports
 * whether the user ticked it. createDialog binds the views through initLayout, shows the dialog,
 * then wires two buttons. Close reports onDismiss(false, null), while OK builds a DialogResponse
 * and reports onDismiss(true, response). The request argument is never read, so null is accepted.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

public class IntroDialog implements BaseDialog {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.intro_Description)
    TextView intro_Description;
    @BindView(R.id.intro_check)
    CheckBox intro_check;
    @BindView(R.id.check_view)
    TextView check_view;
    @BindView(R.id.ok_button)
    Button ok_button;

    @Override
    public View initLayout(Activity activity) {
        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.gocashqrnfc_intro_dialog, null);
        // Binding must come before the setTypeface calls, because the fields start out null.
        ButterKnife.bind(this, dialogView);
        title.setTypeface(FontUtils.EncodeSansBold(activity));
        intro_Description.setTypeface(FontUtils.EncodeSansRegular(activity));
        check_view.setTypeface(FontUtils.EncodeSansRegular(activity));
        ok_button.setTypeface(FontUtils.EncodeSansBold(activity));


        return dialogView;
    }

    @Override
    public Dialog createDialog(Activity activity, DialogRequest dialogRequest, final DialogListener listener) {

        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(initLayout(activity));
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing sends no response object, so a listener must not read the response when
                // the first argument is false.
                listener.onDismiss(false, null);
                dialog.dismiss();
            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogResponse response = new DialogResponse();
                // The flag is only set when the box is ticked. An unticked box leaves the flag as
                // DialogResponse initializes it, so the listener must treat that value as
                // unchecked.
                if(intro_check.isChecked()) {
                    response.setIntroChecked(intro_check.isChecked());

                }
                // onDismiss runs before dismiss, while the dialog is still on screen.
                listener.onDismiss(true, response);
                dialog.dismiss();
            }
        });

        return dialog;
    }

}

/*
 * Shows a full-screen yes/no dialog that cannot be cancelled, with title, icon, description and
 * extra description taken from a DialogRequest. createDialog inflates and binds the views through
 * initLayout, shows the dialog, fills the views and then wires three buttons. Close and cancel
 * report onDismiss(false, null), while OK reports onDismiss(true, null), each before dismissing.
 * The boolean therefore carries the user's choice, and no response object is sent.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

public class ConfirmationDialog implements BaseDialog {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvMoreDescription)
    TextView tvMoreDescription;
    @BindView(R.id.cancel_button)
    Button cancel_button;
    @BindView(R.id.ok_button)
    Button ok_button;

    @Override
    public View initLayout(Activity activity) {
        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.gocashqrnfc_confirmation_dialog, null);
        // Binding comes before the typeface calls; without it the fields are null and the first
        // setTypeface throws.
        ButterKnife.bind(this, dialogView);

        title.setTypeface(FontUtils.EncodeSansBold(activity));
        tvDescription.setTypeface(FontUtils.EncodeSansRegular(activity));
        tvMoreDescription.setTypeface(FontUtils.EncodeSansBold(activity));
        cancel_button.setTypeface(FontUtils.EncodeSansBold(activity));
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
        // The dialog is shown before its views are filled. This works because the views already
        // belong to its content view, so the later changes appear on screen.
        dialog.show();

        title.setText(dialogRequest.getTitle());
        ivIcon.setImageResource(dialogRequest.getImageResource());
        tvDescription.setText(dialogRequest.getDescription());
        // dialogRequest is read with no null check, so this dialog needs a non-null request.
        tvMoreDescription.setText(dialogRequest.getMoreDesctription());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDismiss(false, null);
                dialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(false, null);
                dialog.dismiss();
            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told true before dismiss runs, so its callback executes while
                // the dialog is still showing.
                listener.onDismiss(true, null);
                dialog.dismiss();
            }
        });

        return dialog;
    }

}

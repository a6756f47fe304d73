/*
 * Shows a full-screen message dialog that cannot be cancelled, with a title, icon and description
 * taken from a DialogRequest. createDialog calls initLayout first, which inflates the layout and
 * has ButterKnife fill the view fields. It then shows the dialog and only afterwards puts the text
 * and image into those fields. The close button and the OK button both report onDismiss(false,
 * null) and then dismiss, so a listener cannot tell them apart.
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

public class CommonDialog implements  BaseDialog{

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.ok_button)
    Button ok_button;

    @Override
    public View initLayout(Activity activity) {
        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.gocashqrnfc_common_dialog, null);
        // This must run before the setTypeface calls, because the fields stay null until binding
        // fills them.
        ButterKnife.bind(this, dialogView);

        title.setTypeface(FontUtils.EncodeSansBold(activity));
        tvDescription.setTypeface(FontUtils.EncodeSansRegular(activity));
        ok_button.setTypeface(FontUtils.EncodeSansBold(activity));

        return dialogView;
    }

    @Override
    public Dialog createDialog(final Activity activity, DialogRequest dialogRequest, final DialogListener listener) {

        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(initLayout(activity));
        // Back presses and outside touches do not close it, so the two buttons are the user's only
        // way out.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        // dialogRequest is read with no null check, so callers must pass a non-null request.
        title.setText(dialogRequest.getTitle());
        ivIcon.setImageResource(dialogRequest.getImageResource());
        tvDescription.setText(dialogRequest.getDescription());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDismiss(false, null);
                dialog.dismiss();
            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(false, null);
                dialog.dismiss();
            }
        });

        return dialog;
    }
}

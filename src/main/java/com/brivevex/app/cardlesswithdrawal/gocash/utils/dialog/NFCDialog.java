/*
 * Shows a full-screen prompt, which cannot be cancelled, offering to open the device's NFC
 * settings. createDialog binds the views through initLayout, shows the dialog and wires three
 * buttons. Close and cancel report onDismiss(false, null), while OK reports onDismiss(true, null),
 * dismisses and then starts a system settings screen. The request argument is never read and no
 * text is set here, so null is accepted.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

public class NFCDialog implements BaseDialog {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.cancel_button)
    Button cancel_button;
    @BindView(R.id.ok_button)
    Button ok_button;


    @Override
    public View initLayout(Activity activity) {
        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.gocashqrnfc_nfc_dialog, null);
        // Binding comes first because the setTypeface calls below would otherwise hit null fields.
        ButterKnife.bind(this, dialogView);

        title.setTypeface(FontUtils.EncodeSansBold(activity));
        tvDescription.setTypeface(FontUtils.EncodeSansRegular(activity));
        cancel_button.setTypeface(FontUtils.EncodeSansBold(activity));
        ok_button.setTypeface(FontUtils.EncodeSansBold(activity));


        return dialogView;
    }

    @Override
    public Dialog createDialog(final Activity activity, DialogRequest dialogRequest, final DialogListener listener) {

        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(initLayout(activity));
        // Back presses do not close it, leaving the three buttons as the user's only exits.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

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
                // The listener is told true before the settings screen opens, so true means only
                // that the user chose to go to settings, not that NFC is now on.
                listener.onDismiss(true, null);
                dialog.dismiss();
                // ACTION_NFC_SETTINGS exists from API level 16 (Jelly Bean) on. Older versions
                // fall back to the general wireless settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    activity.startActivity(intent);
                }
            }
        });

        return dialog;
    }

}

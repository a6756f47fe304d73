/*
 * Reads two current limits and a global maximum from the session as integer strings and puts each
 * current limit on its seek bar. Amounts are shown as grouped currency text with the "Rp" symbol
 * removed. onCreate must run before onCreateView, because the view code reads the session and the
 * two values set up there. The update button checks that the two bar positions together stay
 * within the maximum step count. It then either shows a warning or opens the confirmation screen.
 */
package com.tormero.onevcn_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.SettingsTransLimitConfirm;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Lets the user split one global limit between two seek bars, one per limit type, in 100000 steps.
 * The session is built from the activity given to setActivity, or from the host activity when none was given.
 */
public class SetTransLimitFragment extends Fragment {
    TextView tvCommunityName, tvIdr, tvNominal, tvTitle1, tvTitle2, limit1, limit2;
    SeekBar sbLimit1, sbLimit2;
    FontButton btnUpdateLimit;

    /**
     * One formatter is shared by the three labels and both listeners. The id-ID currency format
     * supplies the digit grouping, and each use strips the symbol text afterwards.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));

    Activity activity;
    public void setActivity(Activity act) {
        activity = act;
    }

    Session session;
    /**
     * Current limits in full currency units, read in onCreate. Each stored value must parse as an
     * int, or parseInt throws.
     */
    int currentRecr, currentEcom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        session = new Session(activity.getApplicationContext());
        currentRecr = Integer.parseInt(session.get("2005setting", ""));
        currentEcom = Integer.parseInt(session.get("2006setting", ""));
    }

    /**
     * Number of 100000 steps in the global maximum, found by integer division. A maximum of
     * 5050000 gives 50, and the remaining 50000 cannot be reached on a bar.
     */
    int max;
    double globalMax;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_transaction_limit, container, false);

        tvCommunityName = (TextView) itemView.findViewById(R.id.tvCommunityName);

        tvIdr = (TextView) itemView.findViewById(R.id.tvIdr);

        tvNominal = (TextView) itemView.findViewById(R.id.tvNominal);

        tvTitle1 = (TextView) itemView.findViewById(R.id.tvTitle1);

        tvTitle2 = (TextView) itemView.findViewById(R.id.tvTitle2);

        limit1 = (TextView) itemView.findViewById(R.id.limit1);
        limit2 = (TextView) itemView.findViewById(R.id.limit2);

        // Seek bars move in steps of 100000
        max = Integer.parseInt(session.get("limit_global_max", "")) / 100000;

        // This setting only affects parsing with nf; the formatting calls below do not change.
        nf.setParseIntegerOnly(true);
        // The same stored maximum, kept as a double for the formatted label and the warning text.
        globalMax = new Double(session.get("limit_global_max", ""));

        tvNominal.setText(nf.format(globalMax).replaceAll("Rp", ""));

        sbLimit1 = (SeekBar) itemView.findViewById(R.id.sbLimit1);
        // The label shows the exact stored value, while the bar takes the truncated step count. So
        // 2550000 shows in full but sits at step 25, and after the first move the label shows step
        // times 100000.
        limit1.setText("IDR " + nf.format(currentRecr).replaceAll("Rp", ""));
        sbLimit1.setMax(max);
        // Set before the listener is attached, so onProgressChanged does not fire here and the
        // label written above stays.
        sbLimit1.setProgress(currentRecr/100000);

        sbLimit1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts step to amount: progress 30 shows as 3000000 in grouped form.
                limit1.setText("IDR " + nf.format(progress*100000).replaceAll("Rp",""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbLimit2 = (SeekBar) itemView.findViewById(R.id.sbLimit2);
        sbLimit2.setMax(max);
        // Also set before its listener is attached, which keeps the exact value written by the
        // next line.
        sbLimit2.setProgress(currentEcom/100000);
        limit2.setText("IDR " + nf.format(currentEcom).replaceAll("Rp",""));

        sbLimit2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                limit2.setText("IDR "+ nf.format(progress*100000).replaceAll("Rp", ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnUpdateLimit = (FontButton) itemView.findViewById(R.id.btnUpdateLimit);
        btnUpdateLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares steps, not amounts. With max 50, bars at 30 and 25 sum to 55 and show
                // the warning, while 30 and 20 sum to exactly 50 and pass.
                if ((sbLimit1.getProgress() + sbLimit2.getProgress()) > max) {
                    DialogHelper.showWarning(activity, "Max Limit : " + nf.format(globalMax).replaceAll("Rp", "") +"!!");
                } else {
                    Intent i = new Intent(activity.getApplicationContext(), SettingsTransLimitConfirm.class);
                    Bundle b = new Bundle();
                    // The extras carry step counts, not currency amounts; step 30 stands for
                    // 3000000.
                    b.putInt("recr_limit", sbLimit1.getProgress());
                    b.putInt("ecom_limit", sbLimit2.getProgress());
                    i.putExtras(b);
                    startActivity(i);
                }
            }
        });

        return itemView;
    }
}

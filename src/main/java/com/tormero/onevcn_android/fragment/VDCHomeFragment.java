/*
 * Shows one page of a greeting flow whose background, text and buttons depend on an index given at
 * construction. Indexes 1 and 5 put the user's nickname in red inside a welcome text and show the
 * button panel. Indexes 2, 3 and 4 each show their own background with the get-started button, and
 * zero or below shows the last background with get-started. Above 5, only the message text is set
 * and the rest stays as the layout defines. The session is built in onCreate, and the later button
 * sends the activity back.
 */
package com.tormero.onevcn_android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.session.Session;

public class VDCHomeFragment extends Fragment {
    FontButton btnYes, btnLater, getStarted;
    TextView loginName, txtDescription;
    LinearLayout buttonPanel;
    ImageView background;

    Activity activity;
    String message, description;
    /**
     * Page selector, read once in onCreateView to choose the branch.
     */
    int index;
    Session session;

    public VDCHomeFragment() {
    }

    /**
     * When the system recreates the fragment it uses the empty constructor, so these fields keep
     * their defaults. The activity is then taken from the host in onCreate, and index 0 selects
     * the fallback branch with a null message and description.
     */
    @SuppressLint("ValidFragment")
    public VDCHomeFragment(Activity activity, String message, String description, int index) {
        this.activity = activity;
        this.message = message;
        this.description = description;
        this.index = index;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without an activity given (the system built the fragment again), the host is used.
        if(activity == null){
            activity = getActivity();
        }
        // Built before super.onCreate; it needs only the application context of whichever activity
        // was chosen above.
        session = new Session(activity.getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vdc_home, container, false);

        btnYes = (FontButton) view.findViewById(R.id.yes_btn);
        btnLater = (FontButton) view.findViewById(R.id.later_btn);

        getStarted = (FontButton) view.findViewById(R.id.btn_get_started);

        loginName = (TextView) view.findViewById(R.id.welcome);
        txtDescription = (TextView) view.findViewById(R.id.you_dont);
        background = (ImageView) view.findViewById(R.id.vdc_home_bg);
        buttonPanel = (LinearLayout) view.findViewById(R.id.buttonPanel);

        // Every positive index first writes the plain message. For 1 and 5, setLoginName then
        // replaces it with the styled greeting.
        if(index > 0){
            loginName.setText(message);

            if(index==1) {
                setLoginName();
                background.setImageResource(R.drawable.bg_opening);
                buttonPanel.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the hidden button keeps its space in the layout.
                getStarted.setVisibility(View.INVISIBLE);
            }else if(index == 2){
                background.setImageResource(R.drawable.bg_02);
                buttonPanel.setVisibility(View.INVISIBLE);
                getStarted.setVisibility(View.VISIBLE);
            }else if(index == 3){
                background.setImageResource(R.drawable.bg_03);
                buttonPanel.setVisibility(View.INVISIBLE);
                getStarted.setVisibility(View.VISIBLE);
            }else if(index == 4){
                background.setImageResource(R.drawable.bg_04);
                buttonPanel.setVisibility(View.INVISIBLE);
                getStarted.setVisibility(View.VISIBLE);
            }else if(index == 5){
                setLoginName();
                background.setImageResource(R.drawable.bg_opening);
                buttonPanel.setVisibility(View.VISIBLE);
                getStarted.setVisibility(View.INVISIBLE);
            }
        }else{
            loginName.setText(message);
            background.setImageResource(R.drawable.bg_04);
            buttonPanel.setVisibility(View.INVISIBLE);
            getStarted.setVisibility(View.VISIBLE);
        }

        txtDescription.setText(description);

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Calls back on the stored activity, which may be the one passed in rather than
                 // the host.
                 activity.onBackPressed();
            }
        });

        return view;
    }

    /**
     * Builds the greeting by splitting the welcome resource around its first '!'. The text is kept
     * up to, but not including, the character before '!'; a space is added, the nickname follows
     * in red, and the text from '!' onward closes it. With '!' at index 7, characters 0 to 5 are
     * kept. The resource must contain '!' at index 1 or later, or substring throws. Must be called
     * after onCreateView has bound loginName.
     */
    public void setLoginName() {
        String msg = getResources().getString(R.string.welcome);
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        int i = msg.indexOf("!");

        spanTxt.append(msg.substring(0,i-1) + " ");

        String name;
        // Picks the login nickname when it is non-empty, otherwise the plain nickname. Whichever
        // is chosen is trimmed, so surrounding spaces never get colored.
        if (!CommonCons.USER_LOGIN_NICKNAME.equals(""))
            if (CommonCons.USER_LOGIN_NICKNAME != null)
                if (CommonCons.USER_LOGIN_NICKNAME.length() > 0)
                    name = CommonCons.USER_LOGIN_NICKNAME.trim();
                else
                    name = CommonCons.USER_NICKNAME.trim();
            else
                name = CommonCons.USER_NICKNAME.trim();
        else
            name = CommonCons.USER_NICKNAME.trim();

        SpannableString niknam = new SpannableString(name);
        // The span runs from 0 to the name's length, covering the whole nickname.
        niknam.setSpan(new ForegroundColorSpan(Color.RED), 0, name.length(), 0);

        spanTxt.append(niknam);
        // indexOf returns i again, so the tail starts with the '!' itself.
        spanTxt.append(msg.substring(msg.indexOf("!")));

        // The SPANNABLE buffer type keeps the color span on the text view.
        loginName.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }
}

/*
 * Lets the user switch the app between Indonesian ("IN") and English ("EN"). Tapping a row stores
 * the locale through the overridden setLanguage, which restarts this screen so texts and check
 * marks redraw. The same code is then passed to CallMethods, and the help URL holders are rebuilt
 * from the current language. setInitLanguage marks English only when getLanguage() equals "EN",
 * ignoring case, and Indonesian for any other value.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.view.View;

import com.lib.ocbcnispcore.util.LocaleHelper;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.ChangeLanguageView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

public class ChangeLanguageActivity extends BaseActivity {

    ChangeLanguageView changeLanguageView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_change_language;
    }

    @Override
    public void setViewHolder() {
        changeLanguageView = ViewHolder(ChangeLanguageView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(changeLanguageView.getIbtnBack());
        setInitLanguage();
        btnLanguageClickListener();
    }


    private void btnLanguageClickListener() {
        changeLanguageView.getRlIndonesia().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setLanguage starts a new instance and calls finish(), but finish() does not
                // return early, so the three calls below still run in this handler.
                setLanguage("IN");
                CallMethods.setLanguage(ChangeLanguageActivity.this, "IN");
                // These objects are created only for their constructors' effect; one takes the
                // language from this activity, the other from ISubject's shared instance.
                new ONeMobileHelpFunctionURL(getLanguage());
                new MB2HelpFunctionURL(ISubject.getInstance().getLanguage());
            }
        });
        changeLanguageView.getRlEnglish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("EN");
                CallMethods.setLanguage(ChangeLanguageActivity.this, "EN");
                new ONeMobileHelpFunctionURL(getLanguage());
                new MB2HelpFunctionURL(ISubject.getInstance().getLanguage());
            }
        });
    }

    private void setInitLanguage() {
        // Any language other than "EN", including an unexpected value, shows the Indonesian check
        // mark.
        if (getLanguage().equalsIgnoreCase("EN")) {
            changeLanguageView.getIvCheckInd().setVisibility(View.GONE);
            changeLanguageView.getIvCheckEng().setVisibility(View.VISIBLE);
        } else {
            changeLanguageView.getIvCheckInd().setVisibility(View.VISIBLE);
            changeLanguageView.getIvCheckEng().setVisibility(View.GONE);
        }
    }

    @Override
    public void setLanguage(String language) {
        // The code is lower-cased before it is stored, so "IN" is saved as "in" and "EN" as "en".
        LocaleHelper.setLocale(this, language.toLowerCase());
        // Restarting the activity, rather than updating views in place, makes onLanguage and
        // setInitLanguage run again under the new locale.
        startActivity(new Intent(this, ChangeLanguageActivity.class));
        finish();
    }

    @Override
    public void onLanguage() {
        changeLanguageView.getTvToolbarTitle().setText(toTranslate(R.string.change_language));
        changeLanguageView.getTvToolbarSubTitle().setText(toTranslate(R.string.select_language));
        changeLanguageView.getTvIndonesian().setText(toTranslate(R.string.indonesian));
        changeLanguageView.getTvEnglish().setText(toTranslate(R.string.english));
    }

    /**
     * Opened after the login: an idle session ends here with a logout.
     */
    @Override
    public boolean onSessionFinished() {
        return true;
    }
}

package com.lib.ocbcnispcore.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.ocbcnispcore.config.Constant;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.LocaleHelper;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the login module screens. After the layout is set, setContentInit reads the intent
 * (getExtraDataIntent), wires the views (initEventListener), then sets the texts of the current
 * language (updateContentBaseLanguage).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The state this screen was created with; null on a first start.
     */
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * For screens that build their view holder: creates the screen with the given layout.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(layoutId);
    }

    public void setContentInit() {
        getExtraDataIntent();
        initEventListener();
        updateContentBaseLanguage();
    }

    public void getExtraDataIntent() {
    }

    public void initEventListener() {
    }

    public void updateContentBaseLanguage() {
    }

    /**
     * A holder of the screen's views, built from the content root by the holder's View
     * constructor; null when the holder has none.
     */
    public <T> T viewHolder(Class<T> holder) {
        try {
            return holder.getConstructor(View.class).newInstance(findViewById(android.R.id.content));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes the view act as the back key.
     */
    public void btnBackPressed(View back) {
        back.setOnClickListener(v -> onBackPressed());
    }

    public String toTranslate(@StringRes int id) {
        return getResources().getString(id);
    }

    public String getLanguage() {
        return LocaleHelper.getLanguage(this);
    }

    /**
     * The last four digits of the user's phone number, or "-" when it is shorter.
     */
    public String get4DigitPhoneNumber() {
        String phone = StaticData.phoneNumber == null ? "" : StaticData.phoneNumber;
        return phone.length() >= 4 ? phone.substring(phone.length() - 4) : "-";
    }

    /**
     * True when the migration check marked the user ID as migrated from the old channel.
     */
    public static boolean isMigrated() {
        return Constant.Y.equalsIgnoreCase(StaticData.currentModule.getMigrationFlag());
    }
}

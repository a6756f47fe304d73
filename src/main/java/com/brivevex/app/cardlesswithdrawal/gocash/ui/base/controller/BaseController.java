/*
 * Provides shared activity behaviour for the app's screens. The two-argument onCreate sets the
 * layout and builds the DataManager, viewHolder creates a holder object by reflection over the
 * content root, and handleStatusError turns a failed response into a dialog. Three fields track a
 * general dialog, a loading dialog and a progress dialog; each show method dismisses the earlier
 * dialog of its kind before storing the new one, and onDestroy dismisses all three. The window is
 * marked secure while the screen is paused, and subclasses provide initViews.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.DataManager;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.CWBaseResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.NFCUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.NetworkUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog.DialogUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseController extends AppCompatActivity {

    /**
     * Stays null until onCreate(Bundle, int) runs, so a subclass that only calls the framework
     * onCreate gets null from getDataManager.
     */
    private DataManager dataManager;
    private AlertDialog loadingDialog;
    /**
     * Holds the latest error, success, intro, NFC or confirmation dialog, and handleStatusError
     * returns it to its caller.
     */
    private Dialog mDialog;
    private ProgressDialog progressDialog;

    /**
     * Subclasses call this overload instead of the one-argument onCreate. It runs the framework
     * onCreate, inflates layoutId as the content view and only then creates the DataManager.
     */
    public void onCreate(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        dataManager = new DataManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The secure flag is lifted once the screen is back in front, so it only applies between
        // onPause and onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting FLAG_SECURE on pause keeps the window out of screenshots and the recent-apps
        // preview while the screen is in the background.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Runtime permissions exist from API 23 on; below that the request is skipped, because
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23 every permission counts as granted, so this returns true without asking the
        // system.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showLoading() {
        // Dismissing first keeps only one loading dialog referenced; otherwise a showing dialog
        // would lose its reference and could not be hidden later.
        hideLoading();
        loadingDialog = DialogUtils.showLoadingDialog(this);
    }

    public void hideLoading() {
        // The reference is cleared only when the dialog is still showing; a dialog dismissed by
        // other means keeps its reference until the next show call replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showProgressLoading() {
        hideProgressLoading();
        progressDialog = DialogUtils.showProgressDialog(this);
    }

    public void hideProgressLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds the message as the resource text, a space, then amount: text "Limit" and amount "100"
     * give "Limit 100". The dismiss callback does nothing.
     */
    public void showLimitError(@StringRes int check, String amount) {
        showErrDialog(getString(check) + " " + amount, new DialogListener() {
            @Override
            public void onDismiss(boolean result, DialogResponse responseDialog) {

            }
        });
    }

    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        snackbar.setAction("X", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();

    }

    public void showMessage(String message) {
        // A null message falls back to the generic some_error string, so a toast is shown either
        // way.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    public boolean IsNFCActive() {
        return NFCUtils.isNFCOn(getApplicationContext());
    }

    public void hideKeyboard() {
        // Acts only when some view holds focus, since that view's window token is needed to close
        // the soft keyboard.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // mDialog and both loading dialogs are dismissed here.
        hideDialog();
        hideLoading();
        hideProgressLoading();
        super.onDestroy();
    }

    /**
     * Looks up a public constructor that takes a single View and calls it with the
     * android.R.id.content root, so holders such as AmountViewHolder bind against the whole
     * screen.
     */
    public <T> T viewHolder(Class<T> viewHolder) {
        T viewHolderObject = null;
        try {
            Constructor<T> constructor = viewHolder.getConstructor(View.class);

            viewHolderObject = constructor.newInstance(findViewById(android.R.id.content));

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Returns null after any of the four reflection failures, including an exception thrown by
        // the holder's own constructor, which arrives wrapped as InvocationTargetException.
        return viewHolderObject;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Both loading dialogs are closed first, then one dialog is chosen by a case-insensitive match
     * on the error code: the forbidden dialog for 403 or 500, a balance message for 13917, the
     * response's description otherwise, and the default API error when the response itself is
     * null.
     */
    public Dialog handleStatusError(CWBaseResponse cwBaseResponse) {
        hideLoading();
        hideProgressLoading();

        if (cwBaseResponse != null) {
            if (cwBaseResponse.getErrorCode().equalsIgnoreCase("403") || cwBaseResponse.getErrorCode().equalsIgnoreCase("500")) {
                // Local data is cleared now, and again when the forbidden dialog is dismissed.
                setUserAsLoggedOut();
                showForbiddenDialog();
            } else if (cwBaseResponse.getErrorCode().equalsIgnoreCase("13917")) {
                try {
                    // The success result is parsed as JSON, and the dialog text becomes the error
                    // description, a space, then the formatted balance. Unparsable JSON or a
                    // missing balance key throws JSONException and shows the default error
                    // instead.
                    JSONObject mResult = new JSONObject(cwBaseResponse.getResponseObject().getSuccessResult());

                    showErrDialog(cwBaseResponse.getErrorDesc() + " " + getDataManager().formatAmountDouble(mResult.getString("balance")), new DialogListener() {
                        @Override
                        public void onDismiss(boolean result, DialogResponse responseDialog) {

                        }
                    });
                } catch (JSONException e) {
                    showErrDialog(R.string.api_default_error, new DialogListener() {
                        public void onDismiss(boolean result, DialogResponse responseDialog) {

                        }
                    });
                }
            } else {
                showErrDialog(cwBaseResponse.getErrorDesc(), new DialogListener() {
                    @Override
                    public void onDismiss(boolean result, DialogResponse responseDialog) {

                    }
                });

            }
        } else {
            showErrDialog(R.string.api_default_error, new DialogListener() {
                @Override
                public void onDismiss(boolean result, DialogResponse responseDialog) {

                }
            });
        }

        // Returns whatever mDialog now holds; every branch above stores its dialog there through
        // showErrDialog.
        return mDialog;
    }

    public void setUserAsLoggedOut() {
        getDataManager().clearData();
    }

    public void showErrDialog(@StringRes int resourceId, DialogListener listener) {
        showErrDialog(getString(resourceId), listener);
    }

    public void showErrDialog(String message, DialogListener listener) {
        // Dismissing the current mDialog first means a new dialog replaces the old one instead of
        // stacking on top of it.
        hideDialog();

        DialogRequest dialogRequest = new DialogRequest();
        dialogRequest.setTitle(getResources().getString(R.string.failed_header));
        dialogRequest.setImageResource(R.drawable.gocashqrnfc_general_error);
        dialogRequest.setDescription(message);

        mDialog = DialogUtils.showCommonDialog(this, dialogRequest, listener);
    }

    public void showSuccessDialog(@StringRes int resourceId, DialogListener listener) {
        hideDialog();

        DialogRequest dialogRequest = new DialogRequest();
        dialogRequest.setTitle(getResources().getString(R.string.success_header));
        dialogRequest.setImageResource(R.drawable.gocashqrnfc_circle_check);
        dialogRequest.setDescription(getString(resourceId));

        mDialog = DialogUtils.showCommonDialog(this, dialogRequest, listener);
    }

    public void showForbiddenDialog() {
        hideDialog();
        // On dismiss, whatever the result, local data is cleared and the activity finishes, so the
        // user leaves this screen.
        DialogListener listener = new DialogListener() {
            @Override
            public void onDismiss(boolean result, DialogResponse responseDialog) {
                setUserAsLoggedOut();
                finish();
            }
        };
        showErrDialog(getResources().getString(R.string.forbidden), listener);
    }

    public void showIntroDialog() {
        hideDialog();
        mDialog = DialogUtils.showIntroDialog(this, new DialogListener() {
            @Override
            public void onDismiss(boolean result, DialogResponse dialogResponse) {
                // Only a positive result continues. A ticked intro checkbox also stores "1" as the
                // intro value before the selected amount is passed on.
                if (result) {
                    if (dialogResponse.isIntroChecked()) {
                        getDataManager().setIntroDialogValue("1");
                    }
                    getDataManager().onPassSelectedAmount(BaseController.this);
                }
            }
        });
    }

    public void showNFCDialog(final Activity activity) {
        hideDialog();
        mDialog = DialogUtils.showNFCDialog(this, new DialogListener() {
            @Override
            public void onDismiss(boolean result, DialogResponse dialogResponse) {
                // A negative result opens the QR scanning screen from the given activity; the
                // listener does nothing for a positive one.
                if (!result) {
                    getDataManager().openScanningQRController(activity);
                }
            }
        });
    }

    public void showConfirmationDialog(DialogRequest dialogRequest, DialogListener listener) {
        hideDialog();
        mDialog = DialogUtils.showConfirmationDialog(this, dialogRequest, listener);
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Each subclass supplies its own view setup; nothing in this class calls it.
     */
    protected abstract void initViews();

    public Dialog getmDialog() {
        return mDialog;
    }
}

/*
 * Shows the card transaction history for one virtual card and a chosen date span, fetched from the
 * server and drawn as a vertical list of inflated rows. onCreate wires the views, fills the card
 * spinner from the cached account list in initData, then loads today's history. A popup offers
 * Today, Yesterday or a custom range; the range path uses two date pickers whose calendars persist
 * in fields and are checked against a session-stored maximum span. Every query goes through
 * getHistoryTransaction, which clears the list, posts the request and, on success, hands the
 * details to generateLL. While the popup is open, the toolbar, selectors and scrolling are
 * disabled.
 */
package com.tormero.onevcn_android;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.adapter.TransHistoryAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.customview.LockableScrollView;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DateConverter;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.HistoryTransDetail;
import com.tormero.onevcn_android.model.HistoryTransResponse;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class HistoryActivity extends ParentActivity {
    Spinner spVC;
    TransHistoryAdapter adapter;
    SpinnerFontAdapter spinnerFontAdapter;
    TextView tvToday, tvYesterday, tvRange;
    LinearLayout containerRangeDate;

    /**
     * Picker callbacks that copy the chosen date into calendarFrom or calendarTo and then call
     * updateLabel, which may start a query.
     */
    DatePickerDialog.OnDateSetListener dateFrom, dateTo;
    /**
     * Both start at the current moment and keep the last picked dates, so reopening the range
     * popup reuses them.
     */
    Calendar calendarFrom, calendarTo;
    FontEditText etFrom, etTo, etBasedOn;
    ImageView closeBtn;
    /**
     * Maximum allowed span in days, re-read from the session before each range check and also
     * shown in the warning text.
     */
    long dayRange;
    private Animation fadeIn, fadeOut;
    RelativeLayout popup;
    ImageView ivBlur;
    LockableScrollView scroll;
    LinearLayout llHistory;
    Session session;
    List<VDCCard> listCard;
    /**
     * Holds the details of the latest response; getHistoryTransaction clears it before each
     * request.
     */
    List<HistoryTransDetail> listHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lifecycle override notifies the instrumentation Callback first and then calls
        // super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        session = new Session(getApplicationContext());
        calendarFrom = Calendar.getInstance();
        calendarTo = Calendar.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        scroll = findViewById(R.id.scroll);
        popup = findViewById(R.id.popup);
        ivBlur = findViewById(R.id.ivBlur);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        etFrom = findViewById(R.id.etFrom);
        etTo = findViewById(R.id.etTo);
        closeBtn = findViewById(R.id.close_btn);
        // The close icon hides the popup without running a query.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popup, false);
            }
        });

        tvToday = findViewById(R.id.tvToday);
        // Hides the range inputs, relabels the selector and queries from today to today for the
        // selected card.
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerRangeDate.setVisibility(View.GONE);
                etBasedOn.setText(getString(R.string.today));
                showPopup(popup, false);
                try {
                    Date today = new Date();
                    // If the spinner has no selected card, the cast yields null and the getter
                    // call throws; the catch shows that exception's message in an error dialog.
                    getHistoryTransaction(
                            CommonCons.SESSION_ID,
                            CommonCons.CIF,
                            ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER(),
                            ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK(),
                            DateConverter.dateToString(today, "yyyyMMdd"),
                            DateConverter.dateToString(today, "yyyyMMdd"));
                } catch (Exception e) {
                    DialogHelper.showErrorDialog(HistoryActivity.this, e.getMessage());
                }
            }
        });

        tvYesterday = findViewById(R.id.tvYesterday);
        tvYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerRangeDate.setVisibility(View.GONE);
                etBasedOn.setText(getString(R.string.yesterday));
                showPopup(popup, false);
                try {
                    // Yesterday is used as both the start and the end date, so the query covers
                    // one day.
                    Date yesterday = DateConverter.yesterday();
                    getHistoryTransaction(
                            CommonCons.SESSION_ID,
                            CommonCons.CIF,
                            ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER(),
                            ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK(),
                            DateConverter.dateToString(yesterday, "yyyyMMdd"),
                            DateConverter.dateToString(yesterday, "yyyyMMdd"));
                } catch (Exception e) {
                    DialogHelper.showErrorDialog(HistoryActivity.this, e.getMessage());
                }
            }
        });

        tvRange = findViewById(R.id.tvRange);
        // Shows the range inputs and immediately queries with the dates already held in the
        // calendars, today to today on first use.
        tvRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerRangeDate.setVisibility(View.VISIBLE);
                etBasedOn.setText(getString(R.string.range_date));
                showPopup(popup, false);
                setRangeDate();
            }
        });

        llHistory = findViewById(R.id.llHistory);
        spVC = findViewById(R.id.spVC);
        containerRangeDate = findViewById(R.id.containerRangeDate);
        etBasedOn = findViewById(R.id.etBasedOn);
        etBasedOn.setText(getString(R.string.today));
        // Tapping the selector opens the popup, which also disables the selector itself until the
        // popup closes.
        etBasedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popup, true);
            }
        });

        dateTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarTo.set(Calendar.YEAR, year);
                calendarTo.set(Calendar.MONTH, monthOfYear);
                calendarTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(false);
            }

        };

        dateFrom = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarFrom.set(Calendar.YEAR, year);
                calendarFrom.set(Calendar.MONTH, monthOfYear);
                calendarFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(true);
            }

        };

        etFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new DatePickerDialog(HistoryActivity.this, dateFrom, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH),
                        calendarFrom.get(Calendar.DAY_OF_MONTH));
                // The start date cannot be later than today.
                dpd.getDatePicker().setMaxDate(new Date().getTime());
                dpd.show();
            }
        });

        etTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new DatePickerDialog(HistoryActivity.this, dateTo, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH),
                        calendarTo.get(Calendar.DAY_OF_MONTH));
                // The end date cannot be earlier than the currently chosen start date, so picking
                // From first narrows To.
                dpd.getDatePicker().setMinDate(calendarFrom.getTime().getTime());
                dpd.show();
            }
        });

        // Order matters: initData fills the spinner that onLoadTransaction reads, and listHistory
        // must exist before getHistoryTransaction clears it.
        initData();
        listHistory = new ArrayList<HistoryTransDetail>();
        onLoadTransaction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        // The home arrow is routed through onBackPressed so it closes an open popup or returns to
        // the caller.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initial load: the first card in the spinner, today to today.
     */
    public void onLoadTransaction() {
        try {
            Date today = new Date();
            getHistoryTransaction(
                    CommonCons.SESSION_ID,
                    CommonCons.CIF,
                    ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER(),
                    ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK(),
                    DateConverter.dateToString(today, "yyyyMMdd"),
                    DateConverter.dateToString(today, "yyyyMMdd"));
        } catch (Exception e) {
            DialogHelper.showErrorDialog(HistoryActivity.this, e.getMessage());
        }

    }

    /**
     * Writes the picked date into its field as dd/MM/yyyy and, once both fields hold text,
     * validates the span and queries.
     */
    private void updateLabel(boolean isFrom) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        if (isFrom) {
            etFrom.setText(sdf.format(calendarFrom.getTime()));
        } else {
            etTo.setText(sdf.format(calendarTo.getTime()));
        }

        if (etFrom.getText().length() > 0 && etTo.getText().length() > 0) {
            // The limit is read from the session on every check, so a changed value takes effect
            // on the next pick.
            dayRange = Long.parseLong(session.get("max_history_day_range", ""));
            long diff = DateConverter.compare(calendarTo.getTime(), calendarFrom.getTime());
            // diff is treated as milliseconds and divided by 86,400,000, truncating; e.g.
            // 172,800,000 gives 2 days, which passes when the limit is 30.
            long diffDay = diff / (24 * 60 * 60 * 1000);
            // A negative diff (end before start) or a span of dayRange days or more shows the
            // warning instead of querying; with a limit of 30, a 30-day span is rejected.
            if (diff >= 0 && diffDay < dayRange) {
                try {
                    getHistoryTransaction(
                            CommonCons.SESSION_ID,
                            CommonCons.CIF,
                            ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER(),
                            ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK(),
                            DateConverter.calToString(calendarFrom, "yyyyMMdd"),
                            DateConverter.calToString(calendarTo, "yyyyMMdd"));
                } catch (Exception e) {
                    DialogHelper.showErrorDialog(HistoryActivity.this, e.getMessage());
                }
            } else {
                showWarning();
            }
        }
    }

    private void setRangeDate() {
        // Same check as updateLabel, but both fields are first refilled from the calendars.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        etFrom.setText(sdf.format(calendarFrom.getTime()));
        etTo.setText(sdf.format(calendarTo.getTime()));

        // Both fields were just set from formatted dates, so this check passes here.
        if (etFrom.getText().length() > 0 && etTo.getText().length() > 0) {
            dayRange = Long.parseLong(session.get("max_history_day_range", ""));
            long diff = DateConverter.compare(calendarTo.getTime(), calendarFrom.getTime());
            long diffDay = diff / (24 * 60 * 60 * 1000);

            if (diff >= 0 && diffDay < dayRange) {
                try {
                    getHistoryTransaction(
                            CommonCons.SESSION_ID,
                            CommonCons.CIF,
                            ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER(),
                            ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK(),
                            DateConverter.calToString(calendarFrom, "yyyyMMdd"),
                            DateConverter.calToString(calendarTo, "yyyyMMdd"));
                } catch (Exception e) {
                    DialogHelper.showErrorDialog(HistoryActivity.this, e.getMessage());
                }
            } else {
                showWarning();
            }
        }
    }

    public void showWarning() {
        // The warning joins the range text, the current dayRange and the unit, e.g. limit 30 shows
        // the range text, 30 and the days label.
        DialogHelper.showWarning(HistoryActivity.this, getString(R.string.range_date_hist) + " " + dayRange + " " + getString(R.string.days));
    }

    /**
     * Inflates one item_history row per detail, in list order, appending it to llHistory; each
     * missing field is shown as empty text.
     */
    public void generateLL(List<HistoryTransDetail> list) {
        // Runs on the UI thread, so this dialog covers the whole loop and is dismissed after the
        // last row is added.
        ProgressDialog progressDialog = ProgressDialog.show(HistoryActivity.this, "",
                getString(R.string.loading));
        for (int i = 0; i < list.size(); i++) {
            HistoryTransDetail model = list.get(i);
            RelativeLayout rl = (RelativeLayout) getLayoutInflater()
                    .inflate(R.layout.item_history, null);
            TextView tvStatus = rl.findViewById(R.id.tvStatus);
            TextView tvDate = rl.findViewById(R.id.tvDate);
            TextView tvDesc = rl.findViewById(R.id.historyDesc);
            TextView tvTargetNumber = rl.findViewById(R.id.historyTargetNumber);
            TextView tvPrice = rl.findViewById(R.id.historyPrice);
            TextView tvTransStatus = rl.findViewById(R.id.historyTransStatus);

            // Flag "R" marks a recurring payment; any other non-null value is shown as e-commerce
            // in blue.
            if (model.getLocalCUSTOMFLAG01() != null) {
                if (model.getLocalCUSTOMFLAG01().equals("R")) {
                    tvStatus.setText(getString(R.string.recurring));
                } else {
                    tvStatus.setText(getString(R.string.ecommerce));
                    tvStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                }
            } else {
                tvStatus.setText("");
            }

            if (model.getLocalTRANS_DATE() != null) {
                String date = model.getLocalTRANS_DATE();
                // The server date string is parsed as yyyy-MM-dd HH:mm:ss and printed as dd MMM
                // yyyy HH:mm through DateConverter.
                Date d = DateConverter.convert(date, "yyyy-MM-dd HH:mm:ss");
                String printDate = DateConverter.printDateHistory(d, d, "dd MMM yyyy HH:mm", HistoryActivity.this);
                tvDate.setText(printDate);
            } else {
                tvDate.setText("");
            }

            if (model.getLocalTRANS_DETAILS() != null) {
                tvDesc.setText(model.getLocalTRANS_DETAILS());
            } else {
                tvDesc.setText("");
            }

            if (model.getLocalRECONS_AMOUNT() != null) {
                String txtCur = "";

                if (model.getLocalRECONS_CURR_NAME() != null) {
                    txtCur = model.getLocalRECONS_CURR_NAME();
                }

                NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
                nf.setParseIntegerOnly(true);

                // The amount is formatted with id-ID currency grouping and the "Rp" symbol is
                // removed so the RECONS_CURR_NAME value prefixes it instead.
                tvPrice.setText(txtCur + " " + nf.format(new Double(model.getLocalRECONS_AMOUNT())).replaceAll("Rp", ""));
            } else {
                tvPrice.setText("");
            }

            if (model.getLocalRETURN_CODE() != null) {
                // Return code "0" means success and any other value failure; with no code the row
                // keeps its layout's default text.
                tvTransStatus.setText(model.getLocalRETURN_CODE().equals("0") ? getString(R.string.trans_history_success) : getString(R.string.trans_history_failed));
            }

            if (model.getLocalTARGET_NUMBER() != null) {
                String strDecrypt = ONCoreHelper.getDecrypt(model.getLocalTARGET_NUMBER(), CommonCons.SESSION_ID_SUBSTR);
                // The decrypted number is split into groups of four, with the rest after the
                // twelfth character, e.g. abcdefghijklmnop becomes abcd-efgh-ijkl-mnop; fewer than
                // 12 characters makes substring throw.
                strDecrypt = strDecrypt.substring(0, 4) + "-" + strDecrypt.substring(4, 8) + "-" + strDecrypt.substring(8, 12) + "-" + strDecrypt.substring(12);
                tvTargetNumber.setText(strDecrypt);
            } else {
                tvTargetNumber.setText("");
            }
            llHistory.addView(rl);
        }
        progressDialog.dismiss();
    }

    /**
     * Opening blurs the screen behind the popup and disables the underlying controls; closing
     * reverses both.
     */
    public void showPopup(RelativeLayout layout, boolean isShow) {
        if (isShow == true) {
            showBlur(true);
            layout.setVisibility(View.VISIBLE);
            popupHandler(false);
        } else {
            showBlur(false);
            layout.setVisibility(View.GONE);
            popupHandler(true);
        }
    }

    private void showBlur(boolean isShow) {
        if (isShow == true) {
            ImageHelper fastblur = new ImageHelper();
            // A blurred bitmap of the current screen is placed behind the popup; closing sets it
            // back to null.
            Bitmap map = fastblur.cropAndBlur(this);
            ivBlur.setImageBitmap(map);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }

    /**
     * isShow here means controls enabled, so showPopup passes the inverse of its own flag.
     */
    private void popupHandler(boolean isShow) {
        ActionBarHelper.actionBarPopupHandler(this, isShow);
        etBasedOn.setEnabled(isShow);
        spVC.setEnabled(isShow);
        scroll.setScrollingEnabled(isShow);
    }

    /**
     * Clears the current list and rows, posts the query as JSON and fills the list from the reply;
     * only PAN, Chunk and the dates vary between calls.
     */
    public void getHistoryTransaction(String SessionID, String CIF, String PAN, String Chunk, String DateFrom, String DateTo) {
        ProgressDialog progressDialog = ProgressDialog.show(HistoryActivity.this, "",
                getString(R.string.loading));
        // Clearing first means a failed or empty reply leaves the screen with no rows rather than
        // stale ones.
        listHistory.clear();
        llHistory.removeAllViews();
        Map<String, String> map = new HashMap<>();
        map.put("instrSessionID", SessionID);
        // The CIF is sent encrypted with the session substring, while the session ID, PAN and
        // chunk are sent as given.
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN", PAN);
        map.put("instrChunk", Chunk);
        map.put("instrDateFrom", DateFrom);
        map.put("instrDateTo", DateTo);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsObj = new JSONObject(map);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(HistoryActivity.this, Settings.getURL() + "getHistoryTransaction", jsObj.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String responseBody) {
                // Any body containing "errorCode" is parsed as ErrorCode; only 403 leads to a
                // session-expired logout, and other codes just close the loading dialog.
                if (responseBody.contains("errorCode")) {
                    progressDialog.dismiss();
                    ErrorCode model = new Gson().fromJson(responseBody.toString(), ErrorCode.class);
                    if (model.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(HistoryActivity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    HistoryTransResponse model = new Gson().fromJson(responseBody.toString(), HistoryTransResponse.class);
                    if (model.isSuccess()) {
                        if (model.getData() != null) {
                            if (model.getData().getDetails() != null) {

                                // An empty details list closes the dialog and shows nothing, while
                                // a null list shows the no-data message instead.
                                if (model.getData().getDetails().size() > 0) {
                                    for (HistoryTransDetail item : model.getData().getDetails()) {
                                        listHistory.add(item);
                                    }
                                    adapter = new TransHistoryAdapter(listHistory, HistoryActivity.this);
                                    generateLL(listHistory);
                                    progressDialog.dismiss();
                                }
                                // Dismissing twice on the filled path is covered because
                                // ProgressDialog ignores a dismiss when it is no longer showing.
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                DialogHelper.showInfo(HistoryActivity.this, getString(R.string.msg_no_trans_data));
                            }
                        } else {
                            // Errors use the English message when the app language is "en" and the
                            // messageID text for any other language.
                            if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                DialogHelper.showErrorDialog(HistoryActivity.this, model.getMessage());
                            } else {
                                DialogHelper.showErrorDialog(HistoryActivity.this, model.getMessageID());
                            }
                            progressDialog.dismiss();
                        }
                    } else {
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(HistoryActivity.this, model.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(HistoryActivity.this, model.getMessageID());
                        }
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup; only a second press leaves the screen.
        if (popup.getVisibility() == View.VISIBLE) {
            showPopup(popup, false);
        } else {
            try {
                // Returns to the screen named in StringCode.caller by class name; if that class is
                // not found the trace is printed and this screen stays open.
                Intent intent = new Intent(HistoryActivity.this, Class.forName(StringCode.caller));
                finish();
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the cached account JSON and lists only cards whose status, lower-cased, matches one
     * of four values, so other statuses never appear in the spinner.
     */
    private void initData() {
        listCard = new ArrayList<>();
        String strcardDetails = CommonCons.LIST_ACCOUNT_OK;
        CardDetails card = new Gson().fromJson(strcardDetails, CardDetails.class);
        if (card != null) {
            if (card.getData().getDetails() != null) {
                for (VDCCard vdcCard : card.getData().getDetails()) {
                    // The status comparison is case-insensitive through toLowerCase, but the text
                    // must otherwise match exactly, including the parenthesised part.
                    if (vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card ok") || vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)") ||
                            vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)") || vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card closed")) {
                        listCard.add(vdcCard);
                    }
                }
            }
        }

        // The spinner order follows the server list, so its first entry is the card used for the
        // initial load.
        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
        spVC.setAdapter(spinnerFontAdapter);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}

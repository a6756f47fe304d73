/*
 * Shows a list of pending community join requests, one row per ApprovalCommunityResponseDetail.
 * Each row has decrypted and formatted RBS and card numbers, and its join date appears as a
 * relative label or as the raw timestamp. A check image on each row toggles it into a reject
 * selection. An approve button, after the user confirms, posts an approve update to the server and
 * removes the row on success. The selection lives in two parallel lists: clicks holds row
 * positions and listReject holds ready-built request maps at the same index; the host
 * ApproveCommunityActivity reads both through the getters and has its menu shown or hidden by the
 * adapter.
 */
package com.tormero.onevcn_android.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.ApproveCommunityActivity;
import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DateConverter;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.ApprovalCommunityResponseDetail;
import com.tormero.onevcn_android.model.CommunityCreateResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApproveCommunityAdapter extends BaseAdapter {
    /**
     * Untyped list; getItem casts every element to ApprovalCommunityResponseDetail, so any other
     * element type fails there with a ClassCastException.
     */
    private ArrayList dataSet;
    Activity activity;
    /**
     * Selected row positions in tap order. Index i here pairs with index i in listReject, because
     * both lists are appended together and removed at the same index.
     */
    private List<Integer> clicks = new ArrayList<>();
    /**
     * Reject request maps built when a row is checked, parallel to clicks; each carries update
     * code R and the item's PAN still encrypted as received.
     */
    List<Map> listReject = new ArrayList<>();
    Session session;

    /**
     * Per-row cache of child views, stored as the row view's tag so recycled rows skip the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView txtName;
        TextView txtNumber;
        TextView txtPanNumber;
        TextView txtDate;
        ImageView imgCheck;
        FontButton btnApprove;
    }

    public ApproveCommunityAdapter(ArrayList data, Activity context) {
        this.dataSet = data;
        this.activity = context;

    }


    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public ApprovalCommunityResponseDetail getItem(int position) {
        return (ApprovalCommunityResponseDetail) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        session = new Session(activity.getApplicationContext());
        // Get the data item for this position
        final ApprovalCommunityResponseDetail data = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_approved_community, parent, false);

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.textName);
            viewHolder.txtNumber = (TextView) convertView.findViewById(R.id.textNumber);
            viewHolder.txtPanNumber = (TextView) convertView.findViewById(R.id.panNumber);
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.textDate);
            viewHolder.imgCheck = (ImageView) convertView.findViewById(R.id.check);
            viewHolder.btnApprove = (FontButton) convertView.findViewById(R.id.btnApprove);
            viewHolder.btnApprove.setTag(R.id.TAG_APPROVE_COMMUNITY, position);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String releDate = "";
        if (data != null) {

            if (data.getLocalRBS_NUMBER() != null) {
                String tempRbs_number = ONCoreHelper.getDecrypt(data.getLocalRBS_NUMBER(), CommonCons.SESSION_ID_SUBSTR);
                // left-pad with zeros to 12 digits
                if (tempRbs_number.length() < 12) {

                    // For example a decrypted "12345" gains seven zeros and becomes
                    // "000000012345"; values of 12 or more digits pass through unchanged.
                    while (tempRbs_number.length() < 12) {

                        tempRbs_number = "0" + tempRbs_number;

                    }

                }
                viewHolder.txtNumber.setText(StringHelper.formatRSBNumber(tempRbs_number));
            } else {
                viewHolder.txtNumber.setText("");
            }

            if (data.getLocalPAN() != null) {
                String tempPANNumber = ONCoreHelper.getDecrypt(data.getLocalPAN(), CommonCons.SESSION_ID_SUBSTR);
                // The PAN is decrypted only for display; the request maps below send the encrypted
                // value taken straight from the item.
                viewHolder.txtPanNumber.setText(StringHelper.formatCardNumberWithDash(tempPANNumber));
            } else {
                viewHolder.txtPanNumber.setText("");
            }

            if (data.getLocalCONTRACT_NAME() != null)
                viewHolder.txtName.setText(data.getLocalCONTRACT_NAME());
            else
                viewHolder.txtName.setText("");

            if (data.getLocalJoinTimeStamp() != null) {
                try {
                    Calendar cal = Calendar.getInstance();
                    Date today = new Date();
                    // Parsed with the device default locale, so the "MMM" month text must match
                    // that locale. On ParseException txtDate shows the raw timestamp.
                    Date past = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").parse(data.getLocalJoinTimeStamp());
                    cal.setTime(past);
                    Calendar diff = Calendar.getInstance();
                    // The elapsed milliseconds are read back as a calendar date counted from 1970,
                    // so YEAR minus 1970, MONTH and DAY_OF_MONTH minus 1 approximate whole years,
                    // months and days elapsed.
                    diff.setTimeInMillis(DateConverter.getDiffCurrentToPast(cal.getTime()));
                    int years = diff.get(Calendar.YEAR) - 1970;
                    int months = diff.get(Calendar.MONTH);
                    int days = diff.get(Calendar.DAY_OF_MONTH) - 1;

                    int day1 = today.getDate();
                    int day2 = past.getDate();

                    // Difference of day-of-month numbers only, ignoring month and year: joined on
                    // the 14th and viewed on the 15th gives 1, while joined on the 31st and viewed
                    // on the 1st gives -30.
                    int lastDay = day1 - day2;

                    // Anything more than a day old, or crossing a month boundary (negative
                    // lastDay), shows the raw timestamp; otherwise lastDay 1 shows the last-day
                    // label and 0 the today label. The four tests cover every integer, so releDate
                    // is always set before setText.
                    if (years > 0 || months > 0 || days > 1 || lastDay > 1 || lastDay < 0) {
                        releDate = data.getLocalJoinTimeStamp();

                    } else if (lastDay == 1) {
                        releDate = activity.getString(R.string.last_day);
                    } else if (lastDay == 0) {
                        releDate = activity.getString(R.string.is_today);
                    }

                    viewHolder.txtDate.setText(releDate);
                } catch (ParseException e) {
                    viewHolder.txtDate.setText(data.getLocalJoinTimeStamp());
                    e.printStackTrace();
                }
            } else {
                viewHolder.txtDate.setText("");
            }

        }

        // Toggles the row between selected and unselected by its tag; the end of getView always
        // sets that tag to click or notClick before the row is shown, so getTag is not null here.
        viewHolder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.imgCheck.getTag().toString().equals("notClick")) {
                    viewHolder.imgCheck.setTag("click");
                    setClickNotClick(viewHolder.imgCheck, true);

                    // The reject request is built at selection time, so a later bulk reject needs
                    // only listReject; the fields match approve() except for the update code R.
                    Map<String, String> param = new HashMap<>();
                    param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
                    param.put("instrPAN", data.getLocalPAN());
                    param.put("instrChunk", data.getLocalCHUNK());
                    param.put("instrCommunityID", data.getLocalCommunityID());
                    param.put("inchrUpdateCode", "R");
                    param.put("instrSessionID", CommonCons.SESSION_ID);
                    param.put("instrUsername", CommonCons.USERNAME);

                    listReject.add(param);
                    // Appending to clicks right after listReject keeps the two lists
                    // index-aligned.
                    clicks.add(position);
                    if (clicks.size() > 0) {
                        ((ApproveCommunityActivity) activity).setMenuVisible(true);
                    } else {
                        ((ApproveCommunityActivity) activity).setMenuVisible(false);
                    }
                } else {
                    viewHolder.imgCheck.setTag("notClick");
                    setClickNotClick(viewHolder.imgCheck, false);
                    // findData gives the position's index in clicks; the same index is removed
                    // from listReject first and then from clicks, relying on the two lists staying
                    // aligned.
                    listReject.remove(findData(position));
                    ((ApproveCommunityActivity) activity).setMenuVisible(true);
                    clicks.remove(findData(position));
                    if (clicks.size() > 0) {
                        ((ApproveCommunityActivity) activity).setMenuVisible(true);
                    } else {
                        ((ApproveCommunityActivity) activity).setMenuVisible(false);
                    }
                }
            }
        });

        viewHolder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval runs only after the user confirms; the confirmation dialog closes once
                // approve() has started the request, not when the reply arrives.
                DialogUtil.confirmation(activity, activity.getString(R.string.msg_approval_confirmation), LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        approve(data.getLocalPAN(), data.getLocalCHUNK(), data.getLocalCommunityID(), position);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Recycled views carry the check state of whatever row they last showed, so the tag and
        // image are rebuilt from clicks on every bind; with clicks [2, 5], position 5 shows
        // selected and position 3 unselected.
        boolean isClick = false;
        if (clicks.size() > 0) {
            for (int i = 0; i < clicks.size(); i++) {
                if (clicks.get(i) == position) {
                    viewHolder.imgCheck.setTag("click");
                    isClick = true;
                    break;
                } else {
                    viewHolder.imgCheck.setTag("notClick");
                }
            }
            setClickNotClick(viewHolder.imgCheck, isClick);
        } else {
            viewHolder.imgCheck.setTag("notClick");
            setClickNotClick(viewHolder.imgCheck, isClick);
        }

        return convertView;
    }

    /**
     * Uses stroke_4 for a selected row and stroke_3 otherwise.
     */
    private void setClickNotClick(ImageView imgCheck, boolean isClick) {
        int drawable = R.mipmap.stroke_3;
        if (isClick) {
            drawable = R.mipmap.stroke_4;
        }

        imgCheck.setImageResource(drawable);
    }

    /**
     * Returns the index of pos inside clicks, which is also its index in listReject, or -1 when
     * the row is not selected.
     */
    private int findData(int pos) {
        for (int i = 0; i < clicks.size(); i++) {
            if (clicks.get(i) == pos)
                return i;
        }
        return -1;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change the adapter's
     * selection.
     */
    public List<Integer> getClicks() {
        return clicks;
    }

    /**
     * Empties only the position list and redraws, so every row's check goes back to unselected;
     * always returns true.
     */
    public boolean removeDataSelected() {
        clicks.clear();
        notifyDataSetChanged();
        return true;
    }

    /**
     * Posts an approve (update code A) for one member to updateMemberCommunity, with a progress
     * dialog shown until a reply arrives. The position must still index the same row in dataSet
     * when the reply comes back, because the row is removed by that position.
     */
    public void approve(String pan, String chunk, String communityId, final int position) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrPAN", pan);
        param.put("instrChunk", chunk);
        param.put("instrCommunityID", communityId);
        param.put("inchrUpdateCode", "A");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonObject = new JSONObject(param);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(activity, Settings.getURL() + "updateMemberCommunity", jsonObject.toString(),
                true, true, new AsyncHttpResponse() {

                    @Override
                    public void response(boolean b, String s) {
                        // Any body containing errorCode is treated as a failure and parsed as
                        // ErrorCode; a 403 logs the user out as session expired, and other codes
                        // only close the progress dialog.
                        if (s.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode err = new Gson().fromJson(s.toString(), ErrorCode.class);
                            if (err.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                            }
                        } else {
                            CommunityCreateResponse response = new Gson().fromJson(s.toString(), CommunityCreateResponse.class);
                            if (response.isSuccess()) {
                                // On success the row's selection, if any, is dropped from both
                                // lists. Later selected positions then shift down by one, so they
                                // still name the same rows after dataSet.remove. For example, with
                                // clicks [2, 5], approving row 3 gives [2, 4] and approving row 2
                                // gives [4].
                                int idx = findData(position);
                                if (idx >= 0) {
                                    listReject.remove(idx);
                                    clicks.remove(idx);
                                }
                                for (int i = 0; i < clicks.size(); i++) {
                                    if (clicks.get(i) > position)
                                        clicks.set(i, clicks.get(i) - 1);
                                }
                                ((ApproveCommunityActivity) activity).setMenuVisible(clicks.size() > 0);
                                dataSet.remove(position);
                                notifyDataSetChanged();

                                DialogHelper.showInfo(activity, activity.getString(R.string.msg_success_approve_com));
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                DialogHelper.showInfo(activity, response.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Returns the live reject request maps, index-aligned with getClicks().
     */
    public List<Map> getListReject() {
        return listReject;
    }
}

/*
 * Binds community members to list rows and removes a member through a server call. getView
 * decrypts and formats each member's account and card numbers, turns the join time into a relative
 * label, and tags both delete views with the row position. onClick reads that tag, asks for
 * confirmation, and passes the member's stored card, chunk and community values to delete. delete
 * posts the request and removes the entry from the shared members list only when the reply reports
 * success; a 403 error code logs the user out instead.
 */
package com.tormero.onevcn_android.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommunityMemberAdapter extends ArrayAdapter<ApprovalCommunityResponseDetail> implements View.OnClickListener {
    /**
     * Same list instance handed to ArrayAdapter, so removing from it in delete changes the
     * adapter's count directly.
     */
    private final List<ApprovalCommunityResponseDetail> members;
    private final Activity activity;
    private int lastPosition = -1;
    /**
     * Recreated from the application context on every getView call.
     */
    Session session;

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView txtName, txtNumber;
        TextView txtPanNumber;
        TextView txtDate;
        RelativeLayout button;
        FontButton btnDelete;
    }

    @Override
    public void onClick(final View v) {
        // getView stores the position under this tag on both delete views; after a removal
        // notifyDataSetChanged rebinds rows, so the tags follow the new indexes.
        final int position = (Integer) v.getTag(R.id.TAG_DELETE_COMMUNITY);

        DialogUtil.confirmation(activity, activity.getString(R.string.msg_delete_member_confirmation), LocaleHelper.getLanguage(activity.getApplicationContext()),
                new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        // The encrypted values kept in the model are sent unchanged; position is
                        // passed so the entry can be removed once the server confirms.
                        delete(members.get(position).getLocalPAN(), members.get(position).getLocalCHUNK(),
                                members.get(position).getLocalCommunityID(), position);
                        dialog.dismiss();
                    }
                });
    }

    public CommunityMemberAdapter(Activity activity, List<ApprovalCommunityResponseDetail> data) {
        super(activity, R.layout.list_community_member, data);
        this.members = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder; // view lookup cache stored in tag
        ApprovalCommunityResponseDetail approvalAuthRequest = members.get(position);
        this.session = new Session(activity.getApplicationContext());

        // convertView is null only when no row can be recycled; then the layout is inflated and
        // its views cached.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_community_member, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tvComMemberName);
            viewHolder.txtNumber = (TextView) convertView.findViewById(R.id.tvComMemberNumber);
            viewHolder.txtPanNumber = (TextView) convertView.findViewById(R.id.panNumber);
            viewHolder.button = (RelativeLayout) convertView.findViewById(R.id.deleteMember);
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.textDate);
            viewHolder.btnDelete = (FontButton) convertView.findViewById(R.id.btnDeleteMember);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each field is cleared when its value is absent, because a recycled row still holds the
        // text of an earlier member.
        if (approvalAuthRequest.getLocalCONTRACT_NAME() != null) {
            viewHolder.txtName.setText(approvalAuthRequest.getLocalCONTRACT_NAME());
        } else {
            viewHolder.txtName.setText("");
        }

        if (approvalAuthRequest.getLocalRBS_NUMBER() != null) {

            // Decrypted with the same session key used for the PAN below and for the CIF in
            // delete.
            String rbsNo = ONCoreHelper.getDecrypt(approvalAuthRequest.getLocalRBS_NUMBER(), CommonCons.SESSION_ID_SUBSTR);

            // Left-pads with zeros to 12 digits; longer values are kept as they are.
            if (rbsNo.length() < 12) {
                for (int i = rbsNo.length(); i < 12; i++) {
                    rbsNo = "0" + rbsNo;
                }
            }

            // Groups the digits as 3-3-5-rest, e.g. "12345" pads to "000000012345" and shows
            // "000-000-01234-5".
            viewHolder.txtNumber.setText(rbsNo.substring(0, 3) + "-" + rbsNo.substring(3, 6) + "-" + rbsNo.substring(6, 11) + "-" + rbsNo.substring(11));
        } else {
            viewHolder.txtNumber.setText("");
        }

        if (approvalAuthRequest.getLocalPAN() != null) {
            // Decrypted only for display; the model keeps the encrypted value that delete sends.
            String panNo = ONCoreHelper.getDecrypt(approvalAuthRequest.getLocalPAN(), CommonCons.SESSION_ID_SUBSTR);
            viewHolder.txtPanNumber.setText(StringHelper.formatCardNumberWithDash(panNo));
        } else {
            viewHolder.txtPanNumber.setText("");
        }

        try {
            Calendar cal = Calendar.getInstance();
            Date currDate = new Date();
            SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            // Join time must match "dd MMM yyyy HH:mm:ss" with the default locale's month names.
            // On ParseException the date text is cleared.
            Date date = spf.parse(approvalAuthRequest.getLocalJoinTimeStamp());

            cal.setTime(date);

            Calendar now = Calendar.getInstance();
            // The value from DateConverter.getDiffCurrentToPast is treated as a time since the
            // epoch, so the calendar fields below read as elapsed years, months and days.
            now.setTimeInMillis(DateConverter.getDiffCurrentToPast(cal.getTime()));

            int years = now.get(Calendar.YEAR) - 1970;
            int months = now.get(Calendar.MONTH);
            int days = now.get(Calendar.DAY_OF_MONTH) - 1;
            // Day-of-month difference only, ignoring month and year; it goes negative when the
            // join day-of-month is later than today's, as across a month boundary.
            int diff = currDate.getDate() - date.getDate();

            String strDate = "";
            // Any elapsed month or year, more than one elapsed day, or a day gap outside 0..1
            // shows the raw timestamp; e.g. joined the 14th at 23:00 and viewed the 15th at 08:00
            // gives days 0 and diff 1, so the yesterday string.
            if (years > 0 || months > 0 || days > 1 || diff > 1 || diff < 0) {
                strDate = approvalAuthRequest.getLocalJoinTimeStamp();
            } else {
                if (diff == 1) {
                    strDate = activity.getString(R.string.last_day);
                } else if (diff == 0) {
                    strDate = activity.getString(R.string.is_today);
                }
            }
            viewHolder.txtDate.setText(strDate);
        } catch (ParseException e) {
            viewHolder.txtDate.setText("");
            e.printStackTrace();
        }

        // Both the row area and the button go to onClick; the position tag is reset on every bind
        // because the view may have served another row.
        viewHolder.button.setOnClickListener(this);
        viewHolder.button.setTag(R.id.TAG_DELETE_COMMUNITY, position);
        viewHolder.btnDelete.setOnClickListener(this);
        viewHolder.btnDelete.setTag(R.id.TAG_DELETE_COMMUNITY, position);

        return convertView;
    }

    /**
     * Shows a progress dialog, then posts the member update; every branch of the response callback
     * dismisses that dialog.
     */
    public void delete(String pan, String chunk, String communityId, final int position) {
        final ProgressDialog pd = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        // Only the CIF is encrypted here, with the session key; pan, chunk and community ID are
        // already in their stored form.
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN", pan);
        map.put("instrChunk", chunk);
        map.put("instrCommunityID", communityId);
        // Fixed update code sent with every call from this method.
        map.put("inchrUpdateCode", "D");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);

        AsyncHttpCall ahc = new AsyncHttpCall(false, Settings.isByPassSSL());
        ahc.post(activity, Settings.getURL() + "updateMemberCommunity", jsonObject.toString(), true, true
                , new AsyncHttpResponse() {
                    @Override
                    public void response(boolean loggedIn, String data) {
                        String errorCode;
                        // Any body containing the text errorCode is handled as an error reply.
                        if (data.contains("errorCode")) {
                            pd.dismiss();
                            ErrorCode jResponse = new Gson().fromJson(data.toString(), ErrorCode.class);
                            errorCode = jResponse.getErrorCode();
                            // Only 403 logs the user out; other error codes just close the
                            // progress dialog with no message shown.
                            if (errorCode.equals("403")) {
                                ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                                return;
                            }
                        } else {
                            CommunityCreateResponse resp = new Gson().fromJson(data.toString(), CommunityCreateResponse.class);

                            if (resp.isSuccess()) {
                                // Removes by the index captured at confirmation time; the shared
                                // list shrinks and notifyDataSetChanged rebinds the rows.
                                members.remove(position);
                                notifyDataSetChanged();
                                DialogHelper.showInfo(activity, activity.getString(R.string.msg_success_delete_com));
                                pd.dismiss();
                            } else {
                                pd.dismiss();
                                DialogHelper.showInfo(activity, resp.getMessage());
                            }
                        }
                    }
                });
    }
}

/*
 * Binds community cards for the host VDCComInfo screen. Each row shows the community name, the
 * formatted ID and the decrypted card number split into groups of four. Its buttons open the edit
 * or member-approval screens, or ask the host activity to show delete, leave or cancel popups.
 * Which menu, overlay, spinner, text color and leave icon appear depends on three things in the
 * item: whether its bitmap has loaded, its card status and its membership status.
 */
package com.tormero.onevcn_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.ApproveCommunityActivity;
import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.VDCComInfo;
import com.tormero.onevcn_android.VDCCommunityEdit;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.CommunityDetail;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComListAdapter extends BaseAdapter{

	/**
	 * Backing list, used as passed in; the adapter never copies or edits it.
	 */
	private List<CommunityDetail> communitys;
	public Map<String, String> statusCard;
	public Map<String, Integer> numberOfMember;
	Activity activity;
	Session session;

	public ComListAdapter(List<CommunityDetail> resturantlist,Activity activity) {
		communitys = resturantlist;
		this.activity = activity;
		statusCard = new HashMap<String, String>();
		numberOfMember = new HashMap<String, Integer>();
		session = new Session(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return communitys.size();
	}

	@Override
	public Object getItem(int position) {
		return communitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A freshly inflated row only gets its start state: spinner shown, waiting overlay hidden.
		// Item data is then bound below, for fresh and reused views alike.
		if (convertView == null)
		{
			ViewHolder holder = new ViewHolder();
			convertView = LayoutInflater.from(activity)
						.inflate(R.layout.list_community_front,parent, false);

			holder.tvCommunity = (TextView) convertView.findViewById(R.id.txtCommunityName);
			holder.tvCommunityId = (TextView) convertView.findViewById(R.id.txtCommunityId);
			holder.tvPAN = (TextView) convertView.findViewById(R.id.txtPAN);
			holder.ivCommunity = (ImageView) convertView
					.findViewById(R.id.bg_community_card);
			// Center crop fills the card background without distortion, cutting off any overflow.
			holder.ivCommunity.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.btnApproveMember = (ImageView) convertView.findViewById(R.id.btnApproveMember);
			holder.btnDeleteCommunity = (ImageView) convertView.findViewById(R.id.btnDeleteCommunity);
			holder.btnLeaveCommunity = (ImageView) convertView.findViewById(R.id.btnLeaveCommunity);
			holder.btnEditCommunity = (ImageView) convertView.findViewById(R.id.btnEditCommunity);
			holder.menuCreate = (LinearLayout) convertView.findViewById(R.id.menuCreate);
			holder.bgWaitingApproval = (RelativeLayout) convertView.findViewById(R.id.bg_waiting_approval);
			holder.loading = (ProgressBar) convertView.findViewById(R.id.imgLoading);
			holder.containerNotification = (RelativeLayout) convertView.findViewById(R.id.containerNotification);
			holder.txtTotalRequest = (TextView) convertView.findViewById(R.id.txtTotalRequest);

			holder.loading.setVisibility(View.VISIBLE);
			holder.bgWaitingApproval.setVisibility(View.GONE);
			// Raises the leave button above its siblings in the row layout so it is drawn on top
			// and receives taps.
			holder.btnLeaveCommunity.bringToFront();
			convertView.setTag(holder);
		}
		{
			// holder.position and holder.community are overwritten on each bind, and the listeners
			// below read holder.community only when tapped, so a recycled row acts on the
			// community it now shows.
			final ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.position = position;
			holder.community = new CommunityDetail();
			holder.community = (CommunityDetail) getItem(holder.position);

			holder.tvCommunity.setText(holder.community.getLocalCommunityName());
			holder.tvCommunityId.setText(StringHelper.formatCommunityId(holder.community.getLocalCommunityID()));
			String tempPAN = ONCoreHelper.getDecrypt(holder.community.getLocalPAN(),CommonCons.SESSION_ID_SUBSTR);
			// Needs a decrypted PAN of at least 12 characters: "1234567890123456" becomes
			// "1234-5678-9012-3456", with everything after the twelfth character kept as the last
			// group.
			tempPAN = tempPAN.substring(0,4) + "-" + tempPAN.substring(4,8) + "-" + tempPAN.substring(8,12) + "-" + tempPAN.substring(12);
			holder.tvPAN.setText(tempPAN);

			holder.btnEditCommunity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Bundle bundle = new Bundle();
					Intent i = new Intent(activity, VDCCommunityEdit.class);

					bundle.putString("1812", holder.community.getLocalCommunityID());
					bundle.putString("1809", holder.community.getLocalCommunityName());
					bundle.putString("1808", null);
					bundle.putString("1807", null);

					i.putExtras(bundle);
					activity.startActivity(i);
				}
			});

			holder.btnDeleteCommunity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					((VDCComInfo) activity).showPopup(holder.community.getLocalCommunityID(), true);

				}
			});

			holder.btnLeaveCommunity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Exact, case-sensitive match: a pending join request gets the cancel popup
					// and any other status gets the leave popup; both receive the PAN still
					// encrypted, as stored on the item.
					if(holder.community.getLocalMembershipStatus().equals("Request To Join")){
						((VDCComInfo) activity).showCancelPopup(holder.community.getLocalCommunityID(), holder.community.getLocalPAN(), holder.community.getLocalCHUNK(), true);
					}else{
						((VDCComInfo) activity).showLeavePopup(holder.community.getLocalCommunityID(), holder.community.getLocalPAN(), holder.community.getLocalCHUNK(), true);
					}

				}
			});

			holder.btnApproveMember.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Bundle bundle = new Bundle();
					Intent i = new Intent(activity, ApproveCommunityActivity.class);

					// The approval screen receives only the community ID, under community_id.
					bundle.putString("community_id", holder.community.getLocalCommunityID());

					i.putExtras(bundle);
					activity.startActivity(i);
				}
			});

			// With the card image loaded, card status is checked before membership, so a WAITING
			// APPROVAL card (any letter case) is greyed with the overlay shown and the create menu
			// and leave button hidden, whatever the membership.
			if (holder.community.getBitmap() != null) {
				if (holder.community.getCardStatus() != null && holder.community.getCardStatus().equalsIgnoreCase("WAITING APPROVAL")) {
					holder.loading.setVisibility(View.GONE);
					holder.menuCreate.setVisibility(View.GONE);
					holder.bgWaitingApproval.setVisibility(View.VISIBLE);
					holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.loading.setVisibility(View.GONE);
					holder.btnLeaveCommunity.setVisibility(View.GONE);

				} else {
					holder.loading.setVisibility(View.GONE);
					holder.bgWaitingApproval.setVisibility(View.GONE);
					holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.ivCommunity.setImageBitmap(holder.community.getBitmap());
					holder.containerNotification.setVisibility(View.GONE);

					// Leader is matched ignoring case, Request To Join only exactly. A leader gets
					// the create menu, plus a badge with the pending request count that shows only
					// when the count is above zero.
					if (holder.community.getLocalMembershipStatus().equalsIgnoreCase("leader")) {

						holder.menuCreate.setVisibility(View.VISIBLE);
						holder.btnLeaveCommunity.setVisibility(View.GONE);

						if(holder.community.getTotalMemberRequest() > 0){
							holder.containerNotification.setVisibility(View.VISIBLE);
							// The count is turned into text by concatenation, since setText with a
							// bare int would be read as a string resource ID.
							holder.txtTotalRequest.setText(holder.community.getTotalMemberRequest()+"");
						}else{
							holder.containerNotification.setVisibility(View.GONE);
						}

					}else if(holder.community.getLocalMembershipStatus().equals("Request To Join")){
						// A pending joiner sees the card greyed under the waiting overlay, with
						// the grey leave icon that the leave listener turns into a cancel popup.
						holder.menuCreate.setVisibility(View.GONE);
						holder.bgWaitingApproval.setVisibility(View.VISIBLE);
						holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
						holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
						holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
						holder.btnLeaveCommunity.setImageResource(R.mipmap.leave_grey);
						holder.btnLeaveCommunity.setVisibility(View.VISIBLE);
						holder.loading.setVisibility(View.GONE);
					}else {
						// Any other member gets the normal leave icon and no create menu.
						holder.menuCreate.setVisibility(View.GONE);
						holder.btnLeaveCommunity.setImageResource(R.mipmap.leave);
						holder.btnLeaveCommunity.setVisibility(View.VISIBLE);
					}
				}

			} else {
				// Without a bitmap the order flips: a pending join request wins over a WAITING
				// APPROVAL card status, and only the last case shows the placeholder image.
				if(holder.community.getLocalMembershipStatus().equals("Request To Join")){
					holder.menuCreate.setVisibility(View.GONE);
					holder.bgWaitingApproval.setVisibility(View.VISIBLE);
					holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.btnLeaveCommunity.setImageResource(R.mipmap.leave_grey);
					holder.btnLeaveCommunity.setVisibility(View.VISIBLE);
					holder.loading.setVisibility(View.GONE);
				}else if (holder.community.getCardStatus() != null && holder.community.getCardStatus().equalsIgnoreCase("WAITING APPROVAL")) {
					holder.loading.setVisibility(View.GONE);
					holder.menuCreate.setVisibility(View.GONE);
					holder.bgWaitingApproval.setVisibility(View.VISIBLE);
					holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.gray_lighter));
					holder.loading.setVisibility(View.GONE);
					holder.btnLeaveCommunity.setVisibility(View.GONE);
				}else {
					holder.menuCreate.setVisibility(View.GONE);
					holder.bgWaitingApproval.setVisibility(View.GONE);
					holder.tvCommunity.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.tvCommunityId.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.tvPAN.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
					holder.ivCommunity.setImageResource(R.drawable.empty_image);
					// The placeholder row keeps its spinner while the Is Request flag is true and
					// hides it once the flag is false; the Boolean is unboxed, so the key must be
					// present in the map.
					if(!Settings.isRequesting.get("Is Request"))
						holder.loading.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Cached child views plus the row's current position and item, refreshed on each bind.
	 */
	static class ViewHolder
	{
		CommunityDetail community;
		TextView tvCommunity;
		TextView tvCommunityId;
		TextView tvPAN;
		ImageView ivCommunity;
		ImageView btnApproveMember;
		ImageView btnDeleteCommunity;
		ImageView btnLeaveCommunity;
		ImageView btnEditCommunity;
		int position;
		LinearLayout menuCreate;
		RelativeLayout bgWaitingApproval;
		ProgressBar loading;
		RelativeLayout containerNotification;
		TextView txtTotalRequest;
	}
}

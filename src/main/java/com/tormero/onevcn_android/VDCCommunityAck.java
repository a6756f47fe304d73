/*
 * Confirms that a community was created by showing its formatted ID, name, logo and background.
 * The ID comes from CommonCons.ID_COMM_ACK_COMM, the image file paths from Session keys 1807 and
 * 1808, and the name from the intent extra 1809. The OK button leads to VDCComInfo, and the back
 * key is disabled so the user can only leave through it.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.RoundImageView;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.session.Session;

import java.io.File;

public class VDCCommunityAck extends ParentActivity {

    RoundImageView ivLogoCommunity;
    ImageView ivBackgroundCommunityy;
    TextView tvCommunityName;
    TextView tvCommunityId;
    Bundle extras;
    Uri logoCommunity;
    Uri backgroundCommunity;
    String communityName;
    FontButton btnOk;
    Session session;

    /**
     * Empty override: back is ignored on this acknowledgement screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_ack);

        session = new Session(getApplicationContext());
        ivLogoCommunity = (RoundImageView) findViewById(R.id.communityInfoLogoAck);
        ivBackgroundCommunityy = (ImageView) findViewById(R.id.communityInfoBackgroundAck);
        tvCommunityName = (TextView) findViewById(R.id.txtCommunityNameAck);
        tvCommunityId = (TextView) findViewById(R.id.txtCommunityId);
        tvCommunityId.setText(StringHelper.formatCommunityId(CommonCons.ID_COMM_ACK_COMM));

        btnOk = (FontButton) findViewById(R.id.btnCreateCommunityAckOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VDCCommunityAck.this, VDCComInfo.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing VDCComInfo in the task and clears the
                // activities above it, so the creation screens do not stay on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The stored values are parsed as URIs, and their path part is later read as a local file
        // to decode.
        logoCommunity = Uri.parse(session.get("1807", ""));
        backgroundCommunity = Uri.parse(session.get("1808", ""));

        extras = getIntent().getExtras();
        // Images and name are applied only when the launching intent carried extras. Without them
        // the screen shows just the community ID.
        if (extras != null) {
            communityName = extras.getString("1809");
            if(logoCommunity != null) {
                // ImageHelper.decodeFile loads the bitmap from the file at the URI path saved
                // earlier in the session.
                ivLogoCommunity.setImageBitmap(ImageHelper.decodeFile(new File(logoCommunity.getPath())));
            }
            if(backgroundCommunity != null) {
                ivBackgroundCommunityy.setImageBitmap(ImageHelper.decodeFile(new File(backgroundCommunity.getPath())));
            }
            if(communityName != null) {
                tvCommunityName.setText(communityName);
            }
        }
    }

}

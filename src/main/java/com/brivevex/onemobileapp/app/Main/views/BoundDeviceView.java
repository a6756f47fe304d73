/*
 * Binds the widgets of a bound-device screen to fields. The constructor resolves a ListView, a
 * SwipeRefreshLayout, four TextViews and an unbind Button by resource id under the root view, and
 * the getters expose them. The three public String fields hold state for other code, which may set
 * and read them directly.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class BoundDeviceView extends BaseView {

    public String deviceId;
    public String deviceIdOld;
    public String deviceModel;

    ListView lvDeviceBinding;
    SwipeRefreshLayout srlBoundDevice;
    TextView tvTitle,tvDeviceId, tvDeviceUnboundTitle, tvDeviceUnboundDesc;
    Button btnUnBound;

    public BoundDeviceView(View boundDeviceView) {
        super(boundDeviceView);

        // Each lookup casts the result of findViewById. The layout must hold a widget of the
        // matching type under every id, or the cast throws ClassCastException. An id that is
        // absent from the inflated hierarchy leaves its field null.
        lvDeviceBinding = (ListView) boundDeviceView.findViewById(R.id.lvDeviceBinding);
        srlBoundDevice = (SwipeRefreshLayout)boundDeviceView.findViewById(R.id.srlBoundDevice);
        tvTitle = (TextView)boundDeviceView.findViewById(R.id.tvTitle);
        tvDeviceId = (TextView)boundDeviceView.findViewById(R.id.tvDeviceId);
        tvDeviceUnboundTitle = (TextView)boundDeviceView.findViewById(R.id.tvDeviceUnboundTitle);
        tvDeviceUnboundDesc = (TextView)boundDeviceView.findViewById(R.id.tvDeviceUnboundDesc);
        btnUnBound = (Button)boundDeviceView.findViewById(R.id.btnUnBound);
    }

    public ListView getLvDeviceBinding() {
        return lvDeviceBinding;
    }

    public SwipeRefreshLayout getSrlBoundDevice() { return srlBoundDevice; }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDeviceId() {
        return tvDeviceId;
    }

    public TextView getTvDeviceUnboundTitle() {
        return tvDeviceUnboundTitle;
    }

    public TextView getTvDeviceUnboundDesc() {
        return tvDeviceUnboundDesc;
    }

    public Button getBtnUnBound() {
        return btnUnBound;
    }
}

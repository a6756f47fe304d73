/*
 * Holds the widgets of the locator screen, found by id in the given root view, and keeps map state
 * in public fields for direct access. That state covers the map and its fragment, the origin and
 * destination points, the current coordinates, destination strings and marker icons. On
 * construction, BaseView receives the view first, then the field initializers build the marker
 * icons, and then the widget lookups run. The getters return the widgets under names that follow
 * the layout ids, not the field names.
 */
package com.brivevex.onemobileapp.app.Locator.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class LandingLocatorView extends BaseView {

    SlidingUpPanelLayout slidingPanel;
    LinearLayout mapContainer;
    LinearLayout emptyLocatorLayout;
    ImageButton searchButton;
    ListView atmBranchList;
    ListView directionList;
    CTextView titleBar;
    TextView emptyTitle;
    TextView emptyDescription;

    public GoogleMap mMap;
    public SupportMapFragment mapFragment;
    public LatLng origin;
    public LatLng destination;
    /**
     * Both start at 0.0, so a point built from them before they are set falls at 0,0 and does not
     * fail.
     */
    public double longitude = 0.0d;
    public double latitude = 0.0d;
    /**
     * Destination values are kept as strings and start null.
     */
    public String desLat,desLng,desData;

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public BitmapDescriptor marker_icon;
    /**
     * fromResource runs while the object is being built, so the Maps SDK must be initialized
     * before this view is constructed. BitmapDescriptorFactory throws if it is not.
     */
    public BitmapDescriptor atm_icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_atm_marker);
    public BitmapDescriptor branch_icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_branch_marker);
    public BitmapDescriptor pegman = BitmapDescriptorFactory.fromResource(R.drawable.ic_pegman);

    public LandingLocatorView(View view) {
        super(view);

        // Each lookup is cast to its expected type. A view with that id but of another type throws
        // ClassCastException, and a missing id leaves the field null.
        slidingPanel = (SlidingUpPanelLayout) view.findViewById(R.id.suplLocator);
        mapContainer = (LinearLayout) view.findViewById(R.id.llScrollViewMap);
        emptyLocatorLayout = (LinearLayout) view.findViewById(R.id.llEmptyLocator);
        searchButton = (ImageButton) view.findViewById(R.id.ibtnSearch);
        atmBranchList = (ListView) view.findViewById(R.id.lvATMBranch);
        directionList = (ListView) view.findViewById(R.id.lvDirection);
        titleBar = (CTextView) view.findViewById(R.id.tvTitleBar);
        emptyTitle = (TextView) view.findViewById(R.id.tvEmptyLocTitle);
        emptyDescription = (TextView) view.findViewById(R.id.tvEmptyLocDesc);
    }

    public SlidingUpPanelLayout getSuplLocator() {
        return slidingPanel;
    }

    public LinearLayout getLlScrollViewMap() {
        return mapContainer;
    }

    public LinearLayout getLlEmptyLocator() {
        return emptyLocatorLayout;
    }

    public ImageButton getIbtnSearch() {
        return searchButton;
    }

    public ListView getLvATMBranch() {
        return atmBranchList;
    }

    public ListView getLvDirection() {
        return directionList;
    }

    public CTextView getTvTitleBar() {
        return titleBar;
    }

    public TextView getTvEmptyLocTitle() {
        return emptyTitle;
    }

    public TextView getTvEmptyLocDesc() {
        return emptyDescription;
    }
}

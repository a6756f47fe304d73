/*
 * Shows a map beside a searchable list of accounts. Tapping a row places a marker on the map and
 * zooms to it, and typing a query hides the map while the list filters. The map arrives later
 * through getMapAsync, so the googleMap field stays null until onMapReady runs, and row taps
 * before then do nothing. The list is built from the static AccountViewActivity.tempListData, so
 * that listing must already be filled when this screen is set up.
 */
package com.norlanix.brivevex.mbanking2.activity.atmLocator;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountListAdapter2;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBSearchView;

public class ATMLocatorActivity extends BaseTopbarActivity implements OnMapReadyCallback {

    private GreatMBSearchView searchViewLocation;
    /**
     * Set only in onMapReady. The row click handler checks it for null, so a tap made before the
     * map has loaded is ignored instead of failing.
     */
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    private LinearLayout llMapContainer;
    private RecyclerView rvAtmList;
    private AccountListAdapter2 adpAtmLocator;

    @Override
    protected int innerContentId() {
        return R.layout.activity_atm_locator;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });

        showTitle(getString(R.string.slide_menu_atm_locator));
        showTopbarColor(ContextCompat.getColor(this, R.color.colorGray4), Color.WHITE);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady on this activity, which is passed here as the
        // callback.
        mapFragment.getMapAsync(this);

        llMapContainer = findViewById(R.id.llMapView);
        rvAtmList = findViewById(R.id.rvAtmList);

        searchViewLocation = findViewById(R.id.svLocation);
        rvAtmList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAtmList.setLayoutManager(new LinearLayoutManager(this));

        // Reads the listing held statically by AccountViewActivity. If tempListData is null at
        // this point, building the adapter throws.
        adpAtmLocator = new AccountListAdapter2(this, AccountViewActivity.tempListData.getAccountListing());
        adpAtmLocator.setListener(new AccountListAdapter2.OnAccountClickListener() {
            @Override
            public void onClick(SAccountListing accModelTemp) {
                if (googleMap != null) {
                    llMapContainer.setVisibility(View.VISIBLE);

                    // Only the marker title comes from the tapped row, and the position is the
                    // same fixed point for every row. Markers are never cleared, so each tap adds
                    // one more to the map.
                    zoomLatLet(googleMap, accModelTemp.getProductName(), new LatLng(-6.921540, 107.609811));
                    SHUtils.hideKeyboard(ATMLocatorActivity.this, searchViewLocation);
                }

            }
        });
        rvAtmList.setAdapter(adpAtmLocator);

        searchViewLocation.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting shows the map again and hides the keyboard. Returning false leaves
                // the SearchView's default submit handling in place.
                llMapContainer.setVisibility(View.VISIBLE);
                SHUtils.hideKeyboard(ATMLocatorActivity.this, searchViewLocation);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter runs on every keystroke. An empty query, for example after clearing
                // the field, brings the map back. Any text hides the map so the filtered list gets
                // the space.
                if (newText.isEmpty()) {
                    llMapContainer.setVisibility(View.VISIBLE);
                } else {
                    llMapContainer.setVisibility(View.GONE);
                }
                adpAtmLocator.getFilter().filter(newText);
                return false;
            }
        });
        searchViewLocation.setFilterableListener(adpAtmLocator);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Add a marker in Sydney, Australia, and move the camera.
        zoomLatLet(googleMap, "Marker in Sydney", new LatLng(-33.852, 151.211));
    }

    /**
     * Adds a marker with the given title at latLng and animates the camera there at zoom level 12.
     * It is shared by the initial map setup and the row taps.
     */
    private void zoomLatLet(GoogleMap googleMap, String title, LatLng latLng) {
        googleMap.addMarker(new MarkerOptions().position(latLng).title(title));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
    }
}

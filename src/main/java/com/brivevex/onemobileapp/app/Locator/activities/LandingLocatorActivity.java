/*
 * Shows ATMs and branches near a location as map markers and as a distance-sorted list in a
 * sliding panel. onCreate wires the map fragment, panel, search button and list clicks. onMapReady
 * picks a starting position from the last known location and calls loadNearByMe, whose service
 * callback hands results to pinMarkeToMap to draw markers and fill the list. Markers carry a
 * hyphen-joined snippet of type, distance and address, which the info window adapter and
 * onInfoWindowClick read back. The current coordinates live on viewHolder and are shared by the
 * location listener, the place search result, marker drawing and the direction screen.
 */
package com.brivevex.onemobileapp.app.Locator.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.adapters.ATMBranchAdapter;
import com.brivevex.onemobileapp.app.Locator.models.ATMBranch;
import com.brivevex.onemobileapp.app.Locator.views.LandingLocatorView;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.LocatorServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.MapUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Of the Google API client callbacks, onConnected and onConnectionSuspended are empty and
 * onConnectionFailed only shows a toast; the map callbacks carry the real work.
 */
public class LandingLocatorActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback {

    /**
     * Besides views, the holder carries shared state this class reads and writes: the map, its
     * fragment, the current latitude and longitude, and the marker icons.
     */
    LandingLocatorView viewHolder;
    /**
     * Read only in loadNearByMe, to attach the stored CLOUD_TOKEN value to each request.
     */
    DeviceDataDAO deviceDataDAO;
    /**
     * Set only when fine location permission is granted in onMapReady; onDestroy unregisters it
     * and nulls it.
     */
    private LocationListener mLocationListener;

    @Override
    public void setViewHolder() {
        // Every other method reaches views and shared state through this holder, so it must be set
        // before onCreate or onLanguage run.
        this.viewHolder = ViewHolder(LandingLocatorView.class);
    }

    @Override
    public void setUpDB() {
        this.deviceDataDAO = new DeviceDataDAO(this);
    }

    @Override
    public void onLanguage() {
        // All four labels go through toTranslate rather than plain resource strings.
        this.viewHolder.getTvToolbarTitle().setText(toTranslate(R.string.atm_and_branch));
        this.viewHolder.getTvTitleBar().setText(toTranslate(R.string.list_atm_and_branch));
        this.viewHolder.getTvEmptyLocTitle().setText(toTranslate(R.string.empty_locator_title));
        this.viewHolder.getTvEmptyLocDesc().setText(toTranslate(R.string.empty_locator_desc));
    }

    @Override
    public int setLayout() {
        return R.layout.locator_landing;
    }

    @Override
    public void onCreate() {

        // The map loads asynchronously from here; the list listener needs no map yet because rows
        // only exist after pinMarkeToMap has run on a ready map.
        this.btnBackPressed(this.viewHolder.getIbtnBack());

        this.syncMapFragment();
        this.slidingLayoutInit();
        this.btnSearchListener();
        this.listViewAtmBranchListener();

    }

    private void listViewAtmBranchListener() {

        this.viewHolder.getLvATMBranch().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the same Response objects pinMarkeToMap attached markers to,
                // so getMarker returns the marker currently on the map.
                ATMBranch.Response response = (ATMBranch.Response) parent.getAdapter().getItem(position);

                // Zoom 17 frames the chosen item closer than the zoom 14 used for the starting
                // view.
                LatLng newLatLng = new LatLng(Double.parseDouble(response.getLatitude()), Double.parseDouble(response.getLongitude()));
                viewHolder.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 17.0f));
                response.getMarker().showInfoWindow();
            }
        });
    }

    private void btnSearchListener() {

        this.viewHolder.getIbtnSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(LandingLocatorActivity.this);
                    // Request code 112 must match the check in onActivityResult, which handles the
                    // chosen place.
                    startActivityForResult(intent, 112);
                } catch (GooglePlayServicesRepairableException e) {
                    Toast.makeText(LandingLocatorActivity.this, "Google Play Services needs to be updated", Toast.LENGTH_SHORT).show();
                } catch (GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(LandingLocatorActivity.this, "Google Play Services is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void slidingLayoutInit() {

        // Dragging is switched off, so the listener below only reacts to state changes made in
        // code.
        this.viewHolder.getSuplLocator().setTouchEnabled(false);
        this.viewHolder.getSuplLocator().addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Reads the panel's current state rather than newState; expanded lets the map
                // container fill the parent, collapsed shrinks it to 200dp, and other states leave
                // the size unchanged.
                if (viewHolder.getSuplLocator().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    viewHolder.getLlScrollViewMap().setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    ));
                }

                if (viewHolder.getSuplLocator().getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    viewHolder.getLlScrollViewMap().setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Parser.dpToPx(LandingLocatorActivity.this, 200)
                    ));
                }
            }
        });

    }

    private void syncMapFragment() {
        // If the layout has no fragment with id map, the cast yields null and getMapAsync throws.
        this.viewHolder.mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        this.viewHolder.mapFragment.getMapAsync(this);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map is stored first because every later step, including list clicks and search
        // results, goes through viewHolder.mMap.
        this.viewHolder.mMap = googleMap;
        this.viewHolder.mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With neither permission granted the branch is empty: no marker, no request and no
        // listeners are set, leaving a bare styled map.
        if (ActivityCompat.checkSelfPermission(LandingLocatorActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LandingLocatorActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        } else {
            // Live GPS updates need fine permission and arrive at most every 2000 ms or 10 m; they
            // only overwrite the stored coordinates and never reload places.
            if (ActivityCompat.checkSelfPermission(LandingLocatorActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.mLocationListener = locationListener();
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 10.0f, this.mLocationListener);
            }
            this.viewHolder.mMap.setMyLocationEnabled(true);
            // The passive provider's last fix is tried first; GPS's last fix is the fallback.
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (location != null) {
                this.viewHolder.longitude = location.getLongitude();
                this.viewHolder.latitude = location.getLatitude();
            } else {
                // With GPS off the settings screen opens, but execution still continues below
                // using whatever coordinates viewHolder already holds.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // ask the user to turn on location
                    Toast.makeText(LandingLocatorActivity.this, "Please Enable your gps", Toast.LENGTH_SHORT).show();

                    Intent myIntent = new Intent(Settings
                            .ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                } else {
                    Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location1 != null) {
                        this.viewHolder.longitude = location1.getLongitude();
                        this.viewHolder.latitude = location1.getLatitude();
                    } else {
                        // GPS is on but has no fix yet, so the screen closes and returns before
                        // any marker or request.
                        Toast.makeText(getApplicationContext(), "Please Allow Permission to get Your Location",
                                Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            }

            // The "Me" marker, the request and the camera all use the same stored coordinates.
            LatLng latLngMe = new LatLng(this.viewHolder.latitude, this.viewHolder.longitude);
            this.viewHolder.mMap.addMarker(new MarkerOptions().position(latLngMe).title("Me").icon(this.viewHolder.pegman));

            loadNearByMe(this.viewHolder.latitude, this.viewHolder.longitude);

            this.viewHolder.mMap.setOnMarkerClickListener(this);
            this.viewHolder.mMap.setOnInfoWindowClickListener(this);
            // Zoom is limited to 6 through 34, and the start zoom of 14 lies inside that range.
            this.viewHolder.mMap.setMinZoomPreference(6.0f);
            this.viewHolder.mMap.setMaxZoomPreference(34.0f);
            this.viewHolder.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngMe, 14.0f));
            this.viewHolder.mMap.setInfoWindowAdapter(infoWindowAdapter());
        }
    }

    private void loadNearByMe(double latitude, double longitude) {

        Loading.showLoading(this);

        // Coordinates go out as strings, with a fixed radius of 5 and type set to true.
        ATMBranch.Request request = new ATMBranch.Request();
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));
        request.setRadius(5);
        request.setType(true);
        request.setToken(this.deviceDataDAO.findByParamCode("CLOUD_TOKEN"));

        LocatorServices.nearByMe(LandingLocatorActivity.this,
                request,
                new IBaseResponse() {
                    @Override
                    public void onFinnish(boolean isSuccess, BaseResponse currResponse) {
                        // On success pinMarkeToMap dismisses the loading indicator itself; on
                        // failure it is dismissed here with no message, and markers already on the
                        // map stay.
                        if (isSuccess) {
                            pinMarkeToMap(currResponse.getResponseBody().getATMBranchResponse());
                        } else {
                            Loading.cancelLoading();
                        }
                    }
                });

    }

    private void pinMarkeToMap(ArrayList<ATMBranch.Response> responses) {

        ArrayList<ATMBranch.Response> responsesSorted = new ArrayList<>();

        // Clearing before adding keeps markers from an earlier search from piling up. It also
        // removes every marker already on the map, so the "Me" marker is added again.
        this.viewHolder.mMap.clear();
        this.viewHolder.mMap.addMarker(new MarkerOptions().position(new LatLng(this.viewHolder.latitude, this.viewHolder.longitude)).title("Me").icon(this.viewHolder.pegman));
        // Detaching the adapter empties the list, so neither branch below shows rows from an
        // earlier load.
        this.viewHolder.getLvATMBranch().setAdapter(null);

        // An empty result hides the map container and shows the empty-state view instead of
        // drawing markers.
        if (responses.size() > 0) {

            viewHolder.getLlScrollViewMap().setVisibility(View.VISIBLE);
            viewHolder.getLlEmptyLocator().setVisibility(View.GONE);

            for (ATMBranch.Response response : responses) {
                LatLng latLng = new LatLng(Double.parseDouble(response.getLatitude()), Double.parseDouble(response.getLongitude()));

                // Distance is measured from the stored coordinates, which may be a searched place
                // rather than the device; the info window shows it followed by " km".
                response.setDistance(MapUtil.distance(
                        this.viewHolder.latitude,
                        this.viewHolder.longitude,
                        Double.parseDouble(response.getLatitude()),
                        Double.parseDouble(response.getLongitude())
                ));

                // The snippet is "atm-<distance>-<address>" or "branch-<distance>-<address>"; for
                // example "atm-1.25-North Street 5-7" splits in the info window into "atm", "1.25"
                // and "North Street 5-7", so the address may contain hyphens.
                Marker marker = response.isType() ? this.viewHolder.mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(response.getName())
                        .icon(this.viewHolder.atm_icon)
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f)
                        .snippet("atm-" + response.getDistance() + "-" + response.getAddress())) : this.viewHolder.mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(response.getName())
                        .icon(this.viewHolder.branch_icon).anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f)
                        .snippet("branch-" + response.getDistance() + "-" + response.getAddress()));

                // Storing the marker lets a list click open the matching info window.
                response.setMarker(marker);

                responsesSorted.add(response);

            }
            // Sorting uses DistanceComparator on the distances set just above, so it must come
            // after the loop.
            Collections.sort(responsesSorted, ATMBranch.Response.DistanceComparator);

            ATMBranchAdapter atmBranchAdapter = new ATMBranchAdapter(this, responsesSorted, this.viewHolder.latitude, this.viewHolder.longitude);
            this.viewHolder.getLvATMBranch().setAdapter(atmBranchAdapter);
            // The list height is computed from its rows, so this must follow setAdapter.
            ListViewUtil.setListViewHeightBasedOnChildren(this.viewHolder.getLvATMBranch());

        } else {

            viewHolder.getLlScrollViewMap().setVisibility(View.GONE);
            viewHolder.getLlEmptyLocator().setVisibility(View.VISIBLE);

        }

        // Reached on both the filled and the empty branch, so a successful load always dismisses
        // the indicator.
        Loading.cancelLoading();
    }

    private GoogleMap.InfoWindowAdapter infoWindowAdapter() {

        return new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                // markers without a snippet (the "Me" marker) use the default window
                if (marker.getSnippet() == null) {
                    return null;
                }

                // Getting view from the layout file locator_info_window
                View v = getLayoutInflater().inflate(R.layout.locator_info_window, null);
                // Getting reference to the ImageView
                ImageView mdgLocator = (ImageView) v.findViewById(R.id.ivLocator);
                // These view ids must exist in locator_info_window, or the setters below fail on
                // null.
                TextView tvLocName = (TextView) v.findViewById(R.id.tvLocatorName);
                TextView tvLocAddress = (TextView) v.findViewById(R.id.tvLocatorAddress);
                TextView tvLocDistance = (TextView) v.findViewById(R.id.tvLocatorDist);
                Button btnGetDirection = (Button) v.findViewById(R.id.btnGetDirection);

                // snippet is "<type>-<distance>-<address>"
                String[] snipet = marker.getSnippet().split("-", 3);

                // Any first part other than "atm", in any letter case, gets the branch icon.
                if (snipet[0].equalsIgnoreCase("atm")) {
                    mdgLocator.setImageResource(R.drawable.ic_atm);
                } else {
                    mdgLocator.setImageResource(R.drawable.ic_branch);
                }
                tvLocName.setText(marker.getTitle());
                // Index 2 exists only if the snippet holds at least two hyphens, which every
                // snippet from pinMarkeToMap has.
                tvLocAddress.setText(snipet[2]);
                tvLocDistance.setText(snipet[1] + " km");
                // The direction button is drawn into the window image; onInfoWindowClick handles a
                // tap on the whole window.
                btnGetDirection.setText(toTranslate(R.string.get_direction));

                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {

                // Returning null here with null from getInfoWindow gives the "Me" marker the
                // default window.
                return null;
            }
        };

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        // Only reports the error code; nothing retries the connection.
        Toast.makeText(LandingLocatorActivity.this, "Google Places API connection failed with error code:" +
                connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        Intent intent = new Intent(this, LocatorDirectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("curLat", String.valueOf(this.viewHolder.latitude));
        bundle.putString("curLng", String.valueOf(this.viewHolder.longitude));
        bundle.putString("desLat", String.valueOf(marker.getPosition().latitude));
        bundle.putString("desLng", String.valueOf(marker.getPosition().longitude));
        // desData appends the title to the snippet, for example "atm-1.25-North Street 5-7-Name";
        // for the "Me" marker the snippet is null and this becomes "null-Me".
        bundle.putString("desData", String.valueOf(marker.getSnippet() + "-" + marker.getTitle()));
        intent.putExtra("dataDirection", bundle);
        // The origin is the stored coordinates, so after a place search directions start from that
        // place.
        startActivity(intent);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning true consumes the click, so the map's default centering does not happen and
        // the info window is opened here.
        marker.showInfoWindow();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used by the search button.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                this.viewHolder.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 14.0f));

                // Replacing the stored coordinates makes the search point the origin for distances
                // and directions until a GPS update overwrites them.
                this.viewHolder.latitude = place.getLatLng().latitude;
                this.viewHolder.longitude = place.getLatLng().longitude;
                LatLng latLngMe = new LatLng(this.viewHolder.latitude, this.viewHolder.longitude);
                // On a successful reload pinMarkeToMap clears this marker and draws it again; if
                // the load fails it remains beside the earlier "Me" marker.
                this.viewHolder.mMap.addMarker(new MarkerOptions().position(latLngMe).title("Me").icon(this.viewHolder.pegman));
                loadNearByMe(place.getLatLng().latitude, place.getLatLng().longitude);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // The returned status is discarded, so an autocomplete error leaves the map
                // unchanged with no message.
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    private LocationListener locationListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only the stored coordinates change; the "Me" marker and the list stay where they
                // were.
                viewHolder.longitude = location.getLongitude();
                viewHolder.latitude = location.getLatitude();
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops GPS updates, which otherwise keep arriving after the activity is
        // gone.
        if (this.mLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this.mLocationListener);
            this.mLocationListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }
}

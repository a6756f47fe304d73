/*
 * Shows the route from the device's position to one destination passed in through the intent, as a
 * map above a slide-up list of route steps. getExtras supplies the destination strings, and
 * getCurrentLocation turns them into a LatLng and stores the last known device position in the
 * shared LandingLocatorView. Once the map arrives, onMapReady centres on that origin and starts
 * the directions request. The first route of the response is drawn as a polyline with a
 * destination marker, and the steps of its first leg fill the list. GPS listeners registered along
 * the way are removed in onDestroy.
 */
package com.brivevex.onemobileapp.app.Locator.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.adapters.DirectionAdapter;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrix;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrixPolyline;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrixStep;
import com.brivevex.onemobileapp.app.Locator.views.LandingLocatorView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.Config;
import com.brivevex.onemobileapp.services.LocatorServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

public class LocatorDirectionActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Holds the views and also the route state (origin, destination, destination strings, map)
     * that the methods here read and write.
     */
    LandingLocatorView landingLocatorView;
    /**
     * Kept so onDestroy can unregister it; stays null unless fine location permission was granted
     * in getCurrentLocation.
     */
    private LocationListener currentLocationListener;
    /**
     * Registered separately from currentLocationListener by onMapReady, so onDestroy has to remove
     * both.
     */
    private LocationListener mapLocationListener;

    /**
     * Inject xml to activity
     * @return layout resource id
     */
    @Override
    public int setLayout() {
        return R.layout.locator_direction;
    }

    /**
     * Load and set Holder for UI Components
     */
    @Override
    public void setViewHolder() {
        landingLocatorView = this.ViewHolder(LandingLocatorView.class);
    }

    /**
     * Do anything on activity create
     */
    @Override
    public void onCreate() {
        this.btnBackPressed(landingLocatorView.getIbtnBack());

        // getMapAsync hands the map to onMapReady, which reads the origin and destination that
        // getCurrentLocation fills in.
        syncMapFragment();
        getCurrentLocation();
        slidingLayoutInit();
    }

    /**
     * Resizes the map container to match the panel: full height when the panel is expanded, 200 dp
     * when it is collapsed.
     */
    private void slidingLayoutInit() {
        landingLocatorView.getSuplLocator().addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The state is read from the layout rather than from newState; intermediate states
                // such as dragging match neither branch and leave the size as it is.
                if(landingLocatorView.getSuplLocator().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    landingLocatorView.getLlScrollViewMap().setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                }

                if(landingLocatorView.getSuplLocator().getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    landingLocatorView.getLlScrollViewMap().setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    Parser.dpToPx(LocatorDirectionActivity.this, 200)));
                }
            }
        });
    }

    /**
     * Needs fine or coarse location permission; with neither it returns early, leaving origin and
     * destination null, so onMapReady stops before any route request.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // GPS updates, at least 2000 ms and 10 m apart, are requested only with fine permission;
        // coarse permission alone skips them but still reads the passive fix below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            currentLocationListener = locationListener();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, currentLocationListener);
        }
        // The passive provider's cached fix becomes the origin; if there is none, origin stays
        // null and no directions are fetched.
        Location geolocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (geolocation != null) {
            landingLocatorView.origin = new LatLng(geolocation.getLatitude(), geolocation.getLongitude());
        }
        // desLat and desLng must already hold numeric strings from getExtras; Double.parseDouble
        // throws on null or non-numeric text.
        landingLocatorView.destination = new LatLng(Double.parseDouble(landingLocatorView.desLat), Double.parseDouble(landingLocatorView.desLng));
    }

    /**
     * All four callbacks are empty; the listener exists so it can be registered with
     * LocationManager and later removed. Each call returns a new instance, so the two fields never
     * share one.
     */
    private LocationListener locationListener() {
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        return locationListener;
    }

    private void syncMapFragment() {
        // findFragmentById must find the map fragment in locator_direction, or the getMapAsync
        // call below throws a NullPointerException.
        landingLocatorView.mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        landingLocatorView.mapFragment.getMapAsync(this);
    }

    /**
     * Styles the map and repeats the permission checks, then centres the camera at zoom 14 and
     * starts the directions request only when an origin exists.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        landingLocatorView.mMap = googleMap;
        landingLocatorView.mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With no location permission it returns right after styling, which skips the my-location
        // layer, the zoom limits and the route.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapLocationListener = locationListener();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, mapLocationListener);
        }

        // The checks above ensure a location permission is held before this call, which is why
        // MissingPermission is suppressed.
        landingLocatorView.mMap.setMyLocationEnabled(true);
        landingLocatorView.mMap.setMinZoomPreference(6.0f);
        landingLocatorView.mMap.setMaxZoomPreference(34.0f);
        if (landingLocatorView.origin == null) {
            return;
        }
        landingLocatorView.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(landingLocatorView.origin, 14));

        doDirectionProccess();
    }

    /**
     * Shows the loading overlay and sends the Directions URL. Both callback branches cancel the
     * overlay, and on success the route is drawn before it is cancelled.
     */
    private void doDirectionProccess() {
        Loading.showLoading(this);
        LocatorServices.directionMatrix(this, getDirectionsUrl(landingLocatorView.origin, landingLocatorView.destination), new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, BaseResponse response) {
                if (success) {
                    onSuccessGetDirection(response.getResponseBody().getGoogleMatrix());
                    Loading.cancelLoading();
                } else {
                    Loading.cancelLoading();
                }
            }
        });
    }

    /**
     * Expects at least one route with at least one leg, because get(0) throws on an empty list.
     * The overview polyline covers the whole route, while only the first leg's steps are listed.
     */
    private void onSuccessGetDirection(GoogleMatrix matrix) {
        setPolyLine(matrix
                .getRoutes()
                .get(0)
                .getOverview_polyline());

        loadDirection(matrix
                .getRoutes()
                .get(0)
                .getLegs()
                .get(0)
                .getSteps());
    }

    /**
     * A new DirectionAdapter replaces any earlier one, and the list height is recomputed once the
     * adapter supplies the rows.
     */
    private void loadDirection(List<GoogleMatrixStep> steps) {
        DirectionAdapter adapter = new DirectionAdapter(this, steps);
        landingLocatorView.getLvDirection().setAdapter(adapter);
        ListViewUtil.setListViewHeightBasedOnChildren(landingLocatorView.getLvDirection());
    }

    /**
     * Draws the route 10 px wide in opaque blue (RGB 37, 181, 246), then adds the destination
     * marker.
     */
    private void setPolyLine(GoogleMatrixPolyline polyline) {
        PolylineOptions polyLineOption = new PolylineOptions();
        polyLineOption.width(10);
        polyLineOption.color(Color.argb(255, 37, 181, 246));

        // PolyUtil.decode expands the encoded polyline string into the ordered LatLng points of
        // the route.
        List<LatLng> list = PolyUtil.decode(polyline.getPoints());

        for (LatLng latlng : list) {
            polyLineOption.add(latlng);
        }
        landingLocatorView.mMap.addPolyline(polyLineOption);

        // desData must split on "-" into at least four parts: part 0 picks the icon, part 2
        // becomes the snippet and part 3 the title. For example, "ATM-a-b-c" gets the ATM icon
        // (the match ignores case), snippet "b" and title "c"; any other first part gets the
        // branch icon.
        String[] data = landingLocatorView.desData.split("-");
        if (data[0].equalsIgnoreCase("atm")) landingLocatorView.marker_icon = landingLocatorView.atm_icon;
        else landingLocatorView.marker_icon = landingLocatorView.branch_icon;
        // Anchors of 0.5, 0.5 centre both the icon and its info window on the destination point.
        landingLocatorView.mMap.addMarker(new MarkerOptions()
                .position(landingLocatorView.destination)
                .title(data[3])
                .icon(landingLocatorView.marker_icon)
                .anchor((float) 0.5, (float) 0.5)
                .infoWindowAnchor((float) 0.5, (float) 0.5)
                .snippet(data[2]));
    }

    /**
     * Method this to set extras ( param ) from intent / bundle
     */
    @Override
    public void getExtras() {
        // All three values come from the "dataDirection" bundle; getCurrentLocation and
        // setPolyLine read them, so this must have run before either of them.
        landingLocatorView.desLat = getIntent().getBundleExtra("dataDirection").getString("desLat");
        landingLocatorView.desLng = getIntent().getBundleExtra("dataDirection").getString("desLng");
        landingLocatorView.desData = getIntent().getBundleExtra("dataDirection").getString("desData");
    }

    /**
     * Builds a Directions API JSON request from the two points and the configured token, then
     * passes it through ServiceName.onServer. For origin (1.5, 103.25) and destination (1.0,
     * 104.0), the query reads origin=1.5,103.25&destination=1.0,104.0 followed by &key= and the
     * token. origin must be non-null, and its only caller runs after onMapReady's null check.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Api Token
        String str_key = "key=" + Config.DIRECTION_TOKEN;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + str_key;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = com.lib.ocbcnispcore.config.ServiceName.onServer("https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters);
        return url;
    }

    /**
     * Language method, which triggered when language is change or the first application started
     */
    @Override
    public void onLanguage() {
        landingLocatorView.getTvToolbarTitle().setText(this.toTranslate(R.string.direction));
        landingLocatorView.getTvTitleBar().setText(this.toTranslate(R.string.direction));
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed before super.onDestroy. Either may be null, because each is
        // created only when fine permission was granted, and mapLocationListener also only once
        // the map is ready.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (currentLocationListener != null) locationManager.removeUpdates(currentLocationListener);
        if (mapLocationListener != null) locationManager.removeUpdates(mapLocationListener);
        super.onDestroy();
    }
}

package com.brivevex.onemobileapp.app.Locator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Locator.models.ATMBranch;
import com.brivevex.onemobileapp.app.Main.activities.LandingBoxesTest;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Main.popup.PopUpMoreAppBox;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ATM and branch locator, from the landing's More: the bank's places near the phone, nearest first, and the way to each. */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    @After
    public void closeLoading() {
        Loading.cancelLoading();
        PopUpMoreAppBox.hide();
    }

    /**
     * The places near the phone, nearest first; each place's directions (its info window tapped)
     * show the route the directions host computes, with its own distance. A phone far from any of
     * the bank's places is told there are none.
     */
    @Test
    public void locatorListsThePlacesNearThePhoneAndTheirDirections() {
        LandingLocatorActivity locator = locator(-6.2100, 106.8190);
        ListView places = locator.findViewById(R.id.lvATMBranch);
        MBankingStandIn.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);

        // both of the bank's places within the 5 km asked for, the nearer one (the ATM) first
        java.util.List<Bank.Branch> branches = StandIn.server().bank.branches;
        assertEquals(2, places.getAdapter().getCount());
        String rows = ShellStandIn.rows(locator, R.id.lvATMBranch);
        assertTrue(rows, rows.indexOf(branches.get(1).name) >= 0 && rows.indexOf(branches.get(1).name) < rows.indexOf(branches.get(0).name));

        // the ATM about half a kilometre away, the branch nearly two
        assertEquals("[Head straight to the destination, 514 m]", directions(locator, (ATMBranch.Response) places.getAdapter().getItem(0)));
        assertEquals("[Head straight to the destination, 1.9 km]", directions(locator, (ATMBranch.Response) places.getAdapter().getItem(1)));

        LandingLocatorActivity far = locator(-7.2575, 112.7521);
        MBankingStandIn.await(() -> far.findViewById(R.id.llEmptyLocator).getVisibility() == View.VISIBLE);
    }

    /** The locator from the landing's More, on a phone at that place. */
    private static LandingLocatorActivity locator(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        LandingOneMobileActivity landing = LandingBoxesTest.landing();
        LandingBoxesTest.tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.MORE);
        LandingBoxesTest.tapBox(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvMoreAppBox), AppBox.AppBoxCode.LOCATION);
        LocatorInitActivity init = MBankingStandIn.next(landing, LocatorInitActivity.class).get();
        return MBankingStandIn.next(init, LandingLocatorActivity.class).get();
    }

    /** The place's directions, its info window on the map tapped: the route's steps as the list shows them. */
    private static String directions(LandingLocatorActivity locator, ATMBranch.Response place) {
        locator.onInfoWindowClick(place.getMarker());
        LocatorDirectionActivity route = MBankingStandIn.next(locator, LocatorDirectionActivity.class).get();
        ListView steps = route.findViewById(R.id.lvDirection);
        MBankingStandIn.await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0);
        return java.util.Arrays.toString(ShellStandIn.rows(route, R.id.lvDirection).split("\n"));
    }
}

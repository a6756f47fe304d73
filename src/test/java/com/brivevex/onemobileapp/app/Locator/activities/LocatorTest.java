package com.brivevex.onemobileapp.app.Locator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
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

/** The ATM and branch locator, from the landing's More: the bank's places near the phone, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    @After
    public void closeLoading() {
        Loading.cancelLoading();
        PopUpMoreAppBox.hide();
    }

    @Test
    public void locatorListsThePlacesNearThePhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(-6.2100);
        here.setLongitude(106.8190);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        LandingOneMobileActivity landing = LandingBoxesTest.landing();
        LandingBoxesTest.tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.MORE);
        LandingBoxesTest.tapBox(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvMoreAppBox), AppBox.AppBoxCode.LOCATION);
        LocatorInitActivity init = MBankingStandIn.next(landing, LocatorInitActivity.class).get();
        LandingLocatorActivity locator = MBankingStandIn.next(init, LandingLocatorActivity.class).get();
        ListView places = locator.findViewById(R.id.lvATMBranch);
        MBankingStandIn.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);

        // both of the bank's places within the 5 km asked for, the nearer one (the ATM) first
        java.util.List<Bank.Branch> branches = StandIn.server().bank.branches;
        assertEquals(2, places.getAdapter().getCount());
        String rows = ShellStandIn.rows(locator, R.id.lvATMBranch);
        assertTrue(rows, rows.indexOf(branches.get(1).name) >= 0 && rows.indexOf(branches.get(1).name) < rows.indexOf(branches.get(0).name));
    }
}

package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit.ActivityMakeYourFirstDeposit;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityUploadBOID;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.DashboardKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The host dashboard's tasks that open the module's screens directly, each with the task list
 * the dashboard holds: come to a branch, make the first deposit, upload the beneficial owner's ID.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTasksTest {

    /** The dashboard's tap on a task: the screen started with the dashboard's task list. */
    private static <T extends Activity> T task(Class<T> screen) {
        MBankingStandIn.login("budi01", "budi1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SDashboardRetrieveTaskList> tasks = new AtomicReference<>();
        new SetupWS().dashboardRetrieveTaskList(new SimpleSoapResult<SDashboardRetrieveTaskList>(host) {
            @Override
            public void taskEndResult(SDashboardRetrieveTaskList result) {
                tasks.set(result);
            }
        });
        await(() -> tasks.get() != null);
        Intent intent = new Intent(host, screen);
        intent.putExtra("DASHBOARDRETRIEVETASKLIST", tasks.get());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void comeToBranchClosesOnOk() {
        ActivityDashboardComeToBranch branch = task(ActivityDashboardComeToBranch.class);
        assertTrue(texts(branch), texts(branch).contains(branch.getString(R.string.mb2_dashboard_kyc_branch_desc)));
        click(branch, R.id.gbtnOK);
        assertTrue(branch.isFinishing());
    }

    @Test
    public void firstDepositShowsTheAccountToPayInto() {
        ActivityMakeYourFirstDeposit deposit = task(ActivityMakeYourFirstDeposit.class);
        String shown = texts(deposit);
        assertTrue(shown, shown.contains("1001000011") && shown.contains("BUDI SANTOSO"));
    }

    @Test
    public void beneficialOwnerIdAsksForTheKtp() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityUploadBOID upload = task(ActivityUploadBOID.class);
        // the KTP comes first: a photo, or a picture from the gallery
        MBankingStandIn.clickText(upload, upload.getString(R.string.mb2_dialog_upload_ktp));
        assertEquals(DashboardKTPGalleryActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit.ActivityMakeYourFirstDeposit;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityUploadBOID;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityBOIDPersonalInformation;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityDashboardBOIDCannotReach;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityDashboardBOIDDone;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview.DashboardPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The host dashboard's tasks that open the module's screens, each tapped on the dashboard: come
 * to a branch, make the first deposit, the beneficial owner's ID.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTasksTest {

    /** The customer's dashboard with the task's row shown, tapped. */
    private static DashboardActivity tapped(int task) {
        BaseActivityDashboardEnhancement.stackActivity = null;
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        View row = dashboard.findViewById(task);
        await(() -> row.getVisibility() == View.VISIBLE && row.hasOnClickListeners());
        ShellStandIn.tap(dashboard, task);
        return dashboard;
    }

    /**
     * The KYC task of a customer who does it at a branch, tapped on the dashboard: the branch's
     * notice, closed on OK. Once the bank has verified him, with his first account empty, the first
     * deposit task: the account to pay into; Continue hands the dashboard its end, which reloads
     * the tasks and drops the task once the money is in.
     */
    @Test
    public void kycAtTheBranchThenTheFirstDepositAreTappedOnTheDashboard() {
        StandIn.start();
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Account first = budi.accounts.get(0);
        java.math.BigDecimal balance = first.balance;
        budi.kycAtBranch = true;
        try {
            ActivityDashboardComeToBranch branch = MBankingStandIn.next(tapped(com.brivevex.onemobileapp.R.id.rlKYC), ActivityDashboardComeToBranch.class).get();
            assertTrue(texts(branch), texts(branch).contains(branch.getString(R.string.mb2_dashboard_kyc_branch_desc)));
            click(branch, R.id.gbtnOK);
            assertTrue(branch.isFinishing());

            budi.kycAtBranch = false;
            budi.kycVerified = true;
            first.balance = java.math.BigDecimal.ZERO;
            DashboardActivity dashboard = tapped(com.brivevex.onemobileapp.R.id.rlFirstDeposit);
            Intent toDeposit = MBankingStandIn.started(dashboard, ActivityMakeYourFirstDeposit.class);
            ActivityMakeYourFirstDeposit deposit = Robolectric.buildActivity(ActivityMakeYourFirstDeposit.class, toDeposit).setup().visible().get();
            String shown = texts(deposit);
            assertTrue(shown, shown.contains(first.accountNo) && shown.contains(budi.name));
            first.balance = balance;
            click(deposit, R.id.gbtnContinue);
            await(deposit::isFinishing);
            shadowOf(dashboard).receiveResult(toDeposit, shadowOf(deposit).getResultCode(), shadowOf(deposit).getResultIntent());
            View task = dashboard.findViewById(com.brivevex.onemobileapp.R.id.rlFirstDeposit);
            await(() -> task.getVisibility() == View.GONE);
        } finally {
            budi.kycAtBranch = false;
            budi.kycVerified = false;
            first.balance = balance;
        }
    }

    /**
     * The BO task tapped on the dashboard: the KTP's photo, its number and the owner's data checked
     * by the bank, the photo sent; the bank keeps the owner's NIK and the dashboard drops the task.
     * A number that isn't a NIK (15 digits) is refused and nothing is kept: "try again" goes back
     * to the dashboard, where the task waits.
     */
    @Test
    public void beneficialOwnerIdIsUploadedFromTheDashboard() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.start();
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String nik = budi.nik;
        // a customer the bank holds no NIK of has the task
        budi.nik = null;
        budi.boNik = null;
        try {
            DashboardActivity dashboard = tapped(com.brivevex.onemobileapp.R.id.rlUploadId);
            View task = dashboard.findViewById(com.brivevex.onemobileapp.R.id.rlUploadId);
            Intent toUpload = MBankingStandIn.started(dashboard, ActivityUploadBOID.class);
            ActivityUploadBOID upload = Robolectric.buildActivity(ActivityUploadBOID.class, toUpload).setup().visible().get();
            ActivityBOIDPersonalInformation refused = owner(photographed(upload), "317101170590000");
            ActivityDashboardBOIDCannotReach again = MBankingStandIn.next(refused, ActivityDashboardBOIDCannotReach.class).get();
            assertNull(budi.boNik);
            click(again, R.id.gbtnTryAgain);
            // the task list's first screen hands the dashboard its end, which draws the bank's tasks again
            await(upload::isFinishing);
            shadowOf(dashboard).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
            MBankingStandIn.settle();
            assertEquals(View.VISIBLE, task.getVisibility());

            ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.rlUploadId);
            toUpload = MBankingStandIn.started(dashboard, ActivityUploadBOID.class);
            ActivityUploadBOID retried = Robolectric.buildActivity(ActivityUploadBOID.class, toUpload).setup().visible().get();
            ActivityBOIDPersonalInformation info = owner(photographed(retried), "3171011705900099");
            ActivityDashboardBOIDDone done = MBankingStandIn.next(info, ActivityDashboardBOIDDone.class).get();
            assertEquals("3171011705900099", budi.boNik);
            click(done, R.id.gbtnOK);
            await(retried::isFinishing);
            shadowOf(dashboard).receiveResult(toUpload, shadowOf(retried).getResultCode(), shadowOf(retried).getResultIntent());
            await(() -> task.getVisibility() == View.GONE);
        } finally {
            budi.nik = nik;
            budi.boNik = null;
        }
    }

    /** The KTP's photo from the camera the upload screen opens: its preview. */
    private static DashboardPicViewKTPActivity photographed(ActivityUploadBOID upload) {
        MBankingStandIn.clickText(upload, upload.getString(R.string.mb2_dialog_take_picture).toUpperCase());
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        OcrCaptureActivity scan = Robolectric.buildActivity(OcrCaptureActivity.class, camera.intent).setup().visible().get();
        scan.onCapture(android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888));
        await(scan::isFinishing);
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        return MBankingStandIn.next(upload, DashboardPicViewKTPActivity.class).get();
    }

    /** The KTP's number on the preview, then the owner's data as the form asks for it, sent. */
    private static ActivityBOIDPersonalInformation owner(DashboardPicViewKTPActivity preview, String nik) {
        ((GreatMBInputLayout) preview.findViewById(R.id.gilKtpNumber)).getContentInput().setText(nik);
        // the photo takes the room left: Confirm stays on the screen below it
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("the KTP's Confirm", preview.findViewById(R.id.gbvConfirm));
        click(preview, R.id.gbvConfirm);
        ActivityBOIDPersonalInformation info = MBankingStandIn.next(preview, ActivityBOIDPersonalInformation.class).get();
        type(info, R.id.gilFullName, "Rina Wijaya");
        type(info, R.id.gilMotherName, "Sri");
        type(info, R.id.gilPlaceOfBirth, "Bandung");
        click(info, R.id.gtlDateOfBirth);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 17);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        click(info, R.id.gtlGender);
        MBankingStandIn.choose("Female");
        MBankingStandIn.pickRegion(info, new int[]{R.id.gtlProvince, R.id.gtlKabupaten, R.id.gtlKecamatan, R.id.gtlKelurahan}, R.id.gilPostalCode);
        type(info, R.id.gilAddress, "Jl. Merdeka 5");
        type(info, R.id.gilRT, "001");
        type(info, R.id.gilRW, "002");
        click(info, R.id.gbvConfirm);
        return info;
    }

    private static void type(Activity screen, int id, String text) {
        ((GreatMBInputLayout) screen.findViewById(id)).getContentInput().setText(text);
    }
}

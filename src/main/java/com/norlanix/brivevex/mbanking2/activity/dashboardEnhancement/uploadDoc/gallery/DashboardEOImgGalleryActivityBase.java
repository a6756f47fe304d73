package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery;

import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.EOImgGalleryActivityBase;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.listener.GMController;

/**
 * The gallery picker of the dashboard-task documents.
 */
public abstract class DashboardEOImgGalleryActivityBase extends EOImgGalleryActivityBase implements GMController {
}

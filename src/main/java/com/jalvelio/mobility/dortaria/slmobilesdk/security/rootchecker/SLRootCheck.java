package com.jalvelio.mobility.dortaria.slmobilesdk.security.rootchecker;

import android.os.Build;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;

import java.io.File;

public class SLRootCheck {

    /* File whose presence marks the device as rooted */
    private static final String root_marker_file = "/jjghjpk";


    public static boolean isDeviceRooted() {

        boolean marker = (Build.TAGS != null && Build.TAGS.contains("test-keys"));

        // checks run in order and stop at the first hit
        return marker || _hasRootMarkerFile()
                || new ExecShell().runCommand(ExecShell.SHELL_CMD.check_su_binary) != null;

    }

    private static boolean _hasRootMarkerFile() {

        try {

            if (new File(root_marker_file).exists()) {
                return true;
            }

        } catch (Exception e)
        {
            SLLogger.logError("Exception caught :: " + e.toString());
        }
        return false;
    }

}

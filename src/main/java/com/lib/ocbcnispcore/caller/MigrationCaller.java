/*
 * Defines host-side hooks for account migration. ONeMobileInterface.login calls the check for a
 * non-empty user ID. Four password-change variants share the same parameters, and a security info
 * fetch is also provided.
 */
package com.lib.ocbcnispcore.caller;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface MigrationCaller extends Serializable {
    void checkMigration(Activity activity,@Nullable String userId, @Nullable String deviceId);

    void performChangePassword(Activity activity, String oldPassword, String confirmPassword, String deviceId, MigrationCaller.MigrationCallerResult caller);

    void performChangePasswordPreLogin(Activity activity, String oldPassword, String confirmPassword, String deviceId, MigrationCaller.MigrationCallerResult caller);

    void performRegistrationChangePassword(Activity activity, String oldPassword, String confirmPassword, String deviceId, MigrationCaller.MigrationCallerResult caller);

    void migrationRegistration(Activity activity, String oldPassword, String confirmPassword, String deviceId, MigrationCaller.MigrationCallerResult caller);

    void retrieveSecInfo(Activity activity, MigrationCaller.MigrationCallerResult caller);

    /**
     * onSuccess takes no arguments and this interface has no failure method, so only completion is
     * signalled.
     */
    interface MigrationCallerResult {

        void onSuccess();
    }

}

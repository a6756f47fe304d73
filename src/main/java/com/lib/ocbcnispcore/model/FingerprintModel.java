/*
 * Maps fingerprint states between enum constants, their text form and localized display titles.
 * Each Status constant's text equals its name. fromString and getIndex look a text up by scanning
 * values() in declaration order. The static Status(Context) method builds one FingerprintModel per
 * constant in that same order, so an index from getIndex selects the matching entry of that list.
 */
package com.lib.ocbcnispcore.model;

import android.content.Context;

import com.lib.ocbcnispcore.R;

import java.util.ArrayList;

public class FingerprintModel {
    public enum Status {
        NONE("NONE")
        ,ENABLED("ENABLED")
        ,NOTCONFIGURED("NOTCONFIGURED")
        ,NOTSUPPOERTED("NOTSUPPOERTED")
        ,LOCKSCREENNOTACTIVE("LOCKSCREENNOTACTIVE")
        ,NOTPERMITED("NOTPERMITED")
        ,REGISTERED("REGISTERED")
        ,NOTREGISTERED("NOTREGISTERED");

        private final String text;

        Status(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * Exact, case-sensitive match on the text; null, unknown or differently cased input
         * returns NONE instead of throwing as valueOf would.
         */
        public static  Status fromString(String text) {
            for (Status status : Status.values()) {
                if (status.toString().equals(text)) {
                    return status;
                }
            }
            return Status.NONE;
        }

        /**
         * Returns the declaration position of the matching constant, for example "ENABLED" gives 1
         * and "NOTREGISTERED" gives 7. No match also gives 0, the same result as "NONE", so a
         * caller cannot tell the two apart.
         */
        public static int getIndex(String text){
            int index = 0;
            for (Status status : Status.values()) {
                if (status.toString().equals(text)) {
                    return index;
                }
                index++;
            }
            return 0;
        }
    }

    private String id;
    private String title;

    public FingerprintModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Needs a Context to resolve string resources. The NONE entry uses the literal title "NONE"
     * instead of a resource, and entries follow enum declaration order so list positions equal
     * getIndex results.
     */
    public static ArrayList<FingerprintModel> Status(Context context){
        ArrayList<FingerprintModel> model = new ArrayList<>();
        model.add(new FingerprintModel(FingerprintModel.Status.NONE.toString(), "NONE"));
        model.add(new FingerprintModel(FingerprintModel.Status.ENABLED.toString(),context.getResources().getString(R.string.fingerprint_status_enabled)));
        model.add(new FingerprintModel(FingerprintModel.Status.NOTCONFIGURED.toString(),context.getResources().getString(R.string.fingerprint_status_not_configured)));
        model.add(new FingerprintModel(FingerprintModel.Status.NOTSUPPOERTED.toString(),context.getResources().getString(R.string.fingerprint_status_not_support)));
        model.add(new FingerprintModel(FingerprintModel.Status.LOCKSCREENNOTACTIVE.toString(),context.getResources().getString(R.string.fingerprint_status_lockscreen_not_set)));
        model.add(new FingerprintModel(FingerprintModel.Status.NOTPERMITED.toString(),context.getResources().getString(R.string.fingerprint_status_not_permited)));
        model.add(new FingerprintModel(FingerprintModel.Status.REGISTERED.toString(),context.getResources().getString(R.string.fingerprint_status_registered)));
        model.add(new FingerprintModel(FingerprintModel.Status.NOTREGISTERED.toString(),context.getResources().getString(R.string.fingerprint_status_not_registered)));
        return model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

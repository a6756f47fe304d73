/*
 * Gson type token capturing List<String>, so the page cache JSON read in DashboardActivity$8
 * deserializes as a list of strings.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DashboardActivity$8$1 extends TypeToken<List<String>> {
    final DashboardActivity$8 this$1;

    DashboardActivity$8$1(DashboardActivity$8 dashboardActivity$8) {
        this$1 = dashboardActivity$8;
    }
}

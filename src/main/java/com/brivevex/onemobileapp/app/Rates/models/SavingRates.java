/*
 * Reduces a list of deposit-rate rows to one entry for each run of equal product types. Each entry
 * is a fresh DepositRates that holds only the code and the product type of the first row in its
 * run.
 */
package com.brivevex.onemobileapp.app.Rates.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class SavingRates implements Serializable {

    // Keeps one entry (code and product type) per run of equal product types
    public static ArrayList<DepositRates> uniqProduct(ArrayList<DepositRates> drList)
    {
        ArrayList dpList = new ArrayList<>();
        Collections.sort(dpList);
        String lastHeader = "";
        int mLength = drList.size();
        for (int i = 0; i < mLength; i++) {
            // Matching ignores case and looks only at the previous run, so the types A, a, B, A
            // give three entries: A, B, A.
            if (lastHeader == null ? drList.get(i).getProductType() != null
                    : !lastHeader.equalsIgnoreCase(drList.get(i).getProductType())) {
                DepositRates dp = new DepositRates();
                dp.setCode(drList.get(i).getCode());
                dp.setProductType(drList.get(i).getProductType());
                dpList.add(dp);
                lastHeader = drList.get(i).getProductType();
            }
        }
        return dpList;
    }
}

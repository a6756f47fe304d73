package com.norlanix.brivevex.eone.util;

/**
 * Loan arithmetic for the lending screens.
 */
public final class FinanceFormula {
    private FinanceFormula() {
    }

    /**
     * Annuity instalment: the yearly rate is a fraction (0.12 is 12 %), paid monthly over tenor
     * months. A zero rate splits the amount evenly.
     */
    public static Double installmentMonthly(int tenor, Double amount, double yearlyRate) {
        double monthlyRate = yearlyRate / 12;
        if (monthlyRate == 0) {
            return amount / tenor;
        }
        return amount * monthlyRate / (1 - Math.pow(1 + monthlyRate, -tenor));
    }
}

package com.dortaria.greatbase.shutil;

/**
 * The greatbase name for the amount converter of the registration fork.
 */
public final class SHConvertor {

    private SHConvertor() {
    }

    /**
     * "1,234.5" gives 1234.5; null, empty or unreadable text gives 0.
     */
    public static Double stringToDouble(String amount) {
        return com.dortaria.greatbase_reg.shutil.SHConvertor.stringToDouble(amount);
    }
}

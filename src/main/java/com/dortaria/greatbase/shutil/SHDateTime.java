package com.dortaria.greatbase.shutil;

/**
 * The greatbase name for the date helpers (date arithmetic and formatting).
 */
public class SHDateTime extends com.dortaria.greatbase_reg.shutil.SHDateTime {
}

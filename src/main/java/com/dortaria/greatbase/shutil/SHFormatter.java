package com.dortaria.greatbase.shutil;

/**
 * The greatbase name for the shared formatter (amounts, account numbers, masks, HTML text).
 */
public class SHFormatter extends com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter {
}

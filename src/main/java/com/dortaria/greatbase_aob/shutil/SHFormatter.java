package com.dortaria.greatbase_aob.shutil;

/**
 * This fork's name for the greatbase formatter.
 */
public class SHFormatter extends com.dortaria.greatbase.shutil.SHFormatter {
}

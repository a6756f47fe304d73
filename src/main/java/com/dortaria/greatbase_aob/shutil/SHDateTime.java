package com.dortaria.greatbase_aob.shutil;

/**
 * This fork's name for the greatbase date helpers.
 */
public class SHDateTime extends com.dortaria.greatbase.shutil.SHDateTime {
}

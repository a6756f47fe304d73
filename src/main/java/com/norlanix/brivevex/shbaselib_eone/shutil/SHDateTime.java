package com.norlanix.brivevex.shbaselib_eone.shutil;

/**
 * This fork's name for the greatbase date helpers.
 */
public class SHDateTime extends com.dortaria.greatbase.shutil.SHDateTime {
}

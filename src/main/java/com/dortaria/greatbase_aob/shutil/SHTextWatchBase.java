package com.dortaria.greatbase_aob.shutil;

/**
 * This fork's name for the greatbase TextWatcher base.
 */
public abstract class SHTextWatchBase extends com.dortaria.greatbase.shutil.SHTextWatchBase {
}

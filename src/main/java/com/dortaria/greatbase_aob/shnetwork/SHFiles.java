package com.dortaria.greatbase_aob.shnetwork;

/**
 * This fork's name for the greatbase MTOM attachment file (name and path on the device).
 */
public class SHFiles extends com.dortaria.greatbase.shnetwork.SHFiles {

    public SHFiles() {
    }

    public SHFiles(String name, String path) {
        super(name, path);
    }
}

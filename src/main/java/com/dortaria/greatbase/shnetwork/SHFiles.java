package com.dortaria.greatbase.shnetwork;

import java.io.Serializable;

/**
 * An image file sent as an MTOM attachment: its name (the attachment id) and the path of the file
 * on the device.
 */
public class SHFiles implements Serializable {
    private String name;
    private String path;

    public SHFiles() {
    }

    public SHFiles(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}

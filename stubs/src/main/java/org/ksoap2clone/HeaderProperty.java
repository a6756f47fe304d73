/* Stand-in for ksoap2's HTTP header pair (org.ksoap2clone is a package-renamed ksoap2 that no registry serves). */
package org.ksoap2clone;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

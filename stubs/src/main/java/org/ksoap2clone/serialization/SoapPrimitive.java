/*
 * Stand-in for ksoap2's SoapPrimitive (org.ksoap2clone is a package-renamed ksoap2): a text value
 * read from a SOAP reply, with the XML schema type it was given (or anyType).
 */
package org.ksoap2clone.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}

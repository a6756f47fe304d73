/*
 * Stand-in for ksoap2's SoapObject (org.ksoap2clone is a package-renamed ksoap2 that no registry
 * serves): a named SOAP element holding ordered properties. A request body is built with
 * addProperty; a reply is read into nested SoapObjects (complex elements, and empty ones, which
 * print as "anyType{}") and SoapPrimitives (text elements).
 */
package org.ksoap2clone.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected String namespace;
    protected String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** The first property with that name; throws if there is none, as the callers check hasProperty first. */
    public Object getProperty(String name) {
        return properties.get(indexOf(name)).value;
    }

    public boolean hasProperty(String name) {
        return find(name) >= 0;
    }

    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    /** The text of a primitive property; "" when the property is a complex element. */
    public String getPrimitivePropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null || value instanceof SoapObject ? "" : value.toString();
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        PropertyInfo property = properties.get(index);
        info.name = property.name;
        info.namespace = property.namespace;
        info.value = property.value;
    }

    void addProperty(PropertyInfo info) {
        properties.add(info);
    }

    List<PropertyInfo> properties() {
        return properties;
    }

    private int find(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (name.equals(properties.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOf(String name) {
        int index = find(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return index;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(name)).append('{');
        for (PropertyInfo property : properties) {
            text.append(property.name).append('=').append(property.value).append("; ");
        }
        return text.append('}').toString();
    }
}

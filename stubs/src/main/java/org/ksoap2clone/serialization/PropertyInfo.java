/* Stand-in for ksoap2's PropertyInfo (org.ksoap2clone is a package-renamed ksoap2): the name, namespace and value of one property of a SoapObject. */
package org.ksoap2clone.serialization;

public class PropertyInfo {
    public String name;
    public String namespace;
    public Object value;

    public String getName() {
        return name;
    }
}

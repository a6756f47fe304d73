/*
 * Fills model objects from a parsed SOAP response by reflection. SoapDeserializeArray builds one
 * object per matching child. SoapDeserialize walks an object's declared fields and copies the
 * same-named property into each field according to its type, while deserialListObject gathers
 * repeated sibling properties into a list field. Nested and element types need a public
 * constructor taking a SoapObject, and that constructor is how the mapping recurses. Most failures
 * are caught and logged, so a partly filled object or list comes back instead of an error.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2clone.serialization.PropertyInfo;
import org.ksoap2clone.serialization.SoapObject;

public class SLSoapDeserializeMapper {

    public ArrayList SoapDeserializeArray(Class<?> clazz, SoapObject response) {
        ArrayList listObj = new ArrayList();

        for (int i = 0; i < response.getPropertyCount(); i++) {
            try {
                PropertyInfo info = new PropertyInfo();
                response.getPropertyInfo(i, info);
                // The simple name is the text after the last '.' and is compared without case. For
                // clazz a.b.Item, children named "item" or "ITEM" are built and a sibling "Count"
                // is skipped. A matching child that is not a SoapObject throws ClassCastException,
                // which none of the catches handle.
                String className = clazz.getName().substring(clazz.getName().lastIndexOf(".") + 1, clazz.getName().length());
                if ( className.equalsIgnoreCase(info.getName()) ) {
                    listObj.add(clazz.getConstructor(SoapObject.class).newInstance((SoapObject) response.getProperty(i)));
                }

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }
        return listObj;
    }

    /**
     * Look for declared fields of the given object,
     * and map information from response to declared field
     * @param clazz Object to fill
     * @param response SoapObject
     */
    public <T> void SoapDeserialize(T clazz, SoapObject response) {
        // Only fields declared on the object's own class are visited, so inherited fields stay
        // unfilled. A field with no same-named property keeps its current value.
        for (Field f : clazz.getClass().getDeclaredFields()) {
            if(!response.hasProperty(f.getName()))
                continue;

            try {
                // The branches are tried in order. A type that matches none of them falls to the
                // last branch, which expects a nested SoapObject.
                if (f.getType().getName() == String.class.getName()) {
                    f.set(clazz, response.getPrimitivePropertyAsString(f.getName()).toString());

                } else if (f.getType().getName() == Integer.class.getName() || f.getType().getName() == int.class.getName()) {
                    // A value that is not a valid number throws NumberFormatException, which the
                    // catch below handles, leaving the field unchanged.
                    f.set(clazz, Integer.parseInt(response.getProperty(f.getName()).toString()));
                } else if (f.getType().getName() == Long.class.getName() || f.getType().getName() == long.class.getName()) {
                    f.set(clazz, Long.parseLong(response.getProperty(f.getName()).toString()));
                } else if (f.getType().getName() == Float.class.getName() || f.getType().getName() == float.class.getName()) {
                    f.set(clazz, Float.parseFloat(response.getProperty(f.getName()).toString()));
                } else if (f.getType().getName() == Double.class.getName() || f.getType().getName() == double.class.getName()) {
                    f.set(clazz, Double.parseDouble(response.getProperty(f.getName()).toString()));
                } else if (f.getType().getName() == Boolean.class.getName() || f.getType().getName() == boolean.class.getName()) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so "1"
                    // or "yes" give false.
                    f.set(clazz, Boolean.parseBoolean(response.getProperty(f.getName()).toString()));
                } else if (List.class.isAssignableFrom(f.getType())) {
                    // The element type comes from the field's generic declaration. A raw List
                    // field throws ClassCastException here, and the catch skips that field.
                    Class<?> myListClass = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                    ArrayList listObj = new ArrayList();
                    boolean runDefaultInfo = true;

                    // Wrapper form: one property holds one child per element, e.g. items
                    // containing item, item. An empty wrapper yields an empty list without running
                    // the fallback.
                    if(response.getProperty(f.getName()) instanceof SoapObject){
                        SoapObject soapInfo = (SoapObject) response.getProperty(f.getName());
                        runDefaultInfo = false;
                        for(int w=0; w<soapInfo.getPropertyCount(); w++){

                            if(soapInfo.getProperty(w) instanceof SoapObject){
                                listObj.add(myListClass.getConstructor(SoapObject.class).newInstance((SoapObject) soapInfo.getProperty(w)));

                            } else {
                                // A primitive child means this is not a wrapper of objects. The
                                // elements built so far are dropped and the repeated-sibling scan
                                // runs instead.
                                listObj = new ArrayList();
                                runDefaultInfo = true;
                                break;
                            }
                        }

                    }

                    if(runDefaultInfo) {
                        deserialListObject(f, response, listObj);
                    }

                    f.set(clazz, listObj);
                } else {
                    // A primitive property here fails the SoapObject cast, and the catch skips the
                    // field.
                    f.set(clazz, f.getType().getConstructor(SoapObject.class).newInstance((SoapObject) response.getProperty(f.getName())));
                }


            } catch (Exception fieldNotFound) {
                // Because the catch is inside the loop, one bad field does not stop the remaining
                // ones, including fields this class cannot access.
                Log.d("FieldNotFound:", " " + fieldNotFound.getMessage());
            }
        }
    }

    /**
     * Scans the parent's properties in order and appends each one whose name equals the field
     * name, ignoring case; for example tags=a, tags=b gives ["a","b"]. Object values go through
     * the element type's SoapObject constructor, and any other value is added as its string form
     * whatever the element type is. One failure ends the scan but keeps the elements already
     * added.
     */
    public void deserialListObject(Field field, SoapObject response, ArrayList list) {
        Class<?> myListClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        try {
            for (int i = 0; i < response.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                response.getPropertyInfo(i, info);

                if (field.getName().equalsIgnoreCase(info.getName())) {

                    if(response.getProperty(i) instanceof SoapObject) {
                        list.add(myListClass.getConstructor(SoapObject.class)
                                                .newInstance((SoapObject) response.getProperty(i)));

                    } else {
                        list.add(response.getProperty(i).toString());
                    }
                }
            }
        } catch(Exception fieldNotFound) {
            Log.d("FieldNotFound:", " " + fieldNotFound.getMessage());

        }
    }


}

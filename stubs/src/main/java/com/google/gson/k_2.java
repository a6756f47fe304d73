/*
 * Stand-in for a class that code shrinking placed in Gson's package (byon's analytics keys hold
 * their name maps in it): a map of names, which Gson fills from a JSON object.
 */
package com.google.gson;

import java.util.LinkedHashMap;

public class k_2 extends LinkedHashMap<String, String> {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.dortaria.greatbase_reg.shnetwork.property;

public class SHMtomObject {
}

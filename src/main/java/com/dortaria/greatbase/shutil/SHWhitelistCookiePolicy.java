/*
 * Declares an empty cookie policy class with no members.
 */
package com.dortaria.greatbase.shutil;

public class SHWhitelistCookiePolicy
{
}

/*
 * Static wrappers around android.util.Log that log only while DEBUG is true. Messages longer than
 * 4000 characters are split into consecutive 4000-character chunks, each logged as its own entry.
 * Every method returns the message unchanged, so a call can wrap an expression inline. Most
 * methods use the fixed tag "AppLog"; the two-argument d and i take a caller tag, and iS and iR
 * add arrow prefixes.
 */
package com.dortaria.greatbase.shutil;

import android.util.Log;

/**
 * Used for logging.
 */

public final class SHLog
{
	/**
	 * Public and mutable, and false by default, so nothing is logged until a caller sets it to
	 * true.
	 */
	public static boolean DEBUG;
	private static String TAG = "AppLog";

	/**
	 * Private constructor so the class is used only through its static methods.
	 */
	private SHLog() {}

    /**
     * Chunking example: a 9000-character message gives chunkCount 2 and logs [0,4000), [4000,8000)
     * and the tail from 8000. An exact multiple such as 8000 ends with an empty third chunk. A
     * null message throws when DEBUG is true and is returned as null when it is false.
     */
    public static String i(String message) 
    {   
		int maxLog = 4000;
		if (DEBUG) 
		{
			if(message.length() > maxLog)
			{
				int chunkCount = message.length() / maxLog;
		        for (int i = 0; i <= chunkCount; i++) 
		        {
		            int max = maxLog * (i + 1);
		            if (max >= message.length()) 
		            	Log.i(TAG, message.substring(maxLog * i));
		            else 
		            	Log.i(TAG, message.substring(maxLog * i, max));
		        }
			}
			else
			{
				Log.i(TAG, message);
			}
		}
		return message;
    }
	
    public static String d(String message) 
    {   
		int maxLog = 4000;
		if (DEBUG) 
		{
			if(message.length() > maxLog)
			{
				int chunkCount = message.length() / maxLog;
		        for (int i = 0; i <= chunkCount; i++) 
		        {
		            int max = maxLog * (i + 1);
		            if (max >= message.length()) 
		            	Log.d(TAG, message.substring(maxLog * i));
		            else 
		            	Log.d(TAG, message.substring(maxLog * i, max));
		        }
			}
			else
			{
				Log.d(TAG, message);
			}
		}
		return message;
    }

	/**
	 * Same chunking as d(message), but logged under the caller's tag.
	 */
	public static String d(String tag, String message)
	{
		int maxLog = 4000;
		if (DEBUG)
		{
			if(message.length() > maxLog)
			{
				int chunkCount = message.length() / maxLog;
				for (int i = 0; i <= chunkCount; i++)
				{
					int max = maxLog * (i + 1);
					if (max >= message.length())
						Log.d(tag, message.substring(maxLog * i));
					else
						Log.d(tag, message.substring(maxLog * i, max));
				}
			}
			else
			{
				Log.d(tag, message);
			}
		}
		return message;
	}
	
	/**
	 * Prefixes every chunk with " --> ".
	 */
	public static String iS(String message) 
	{   
		int maxLog = 4000;
		if (DEBUG) 
		{
			if(message.length() > maxLog)
			{
				int chunkCount = message.length() / maxLog;
		        for (int i = 0; i <= chunkCount; i++) 
		        {
		            int max = maxLog * (i + 1);
		            if (max >= message.length()) 
		            	Log.i(TAG, " --> " + message.substring(maxLog * i));
		            else 
		            	Log.i(TAG, " --> " + message.substring(maxLog * i, max));
		        }
			}
			else
			{
				Log.i(TAG, " --> " + message);
			}
		}
		return message;
	}
	
	/**
	 * Chunks are prefixed with " <--" plus the chunk index, while a short message gets " <-- "
	 * with no index.
	 */
	public static String iR(String message) 
	{   
		int maxLog = 4000;
		if (DEBUG) 
		{
			if(message.length() > maxLog)
			{
				int chunkCount = message.length() / maxLog;
		        for (int i = 0; i <= chunkCount; i++) 
		        {
		            int max = maxLog * (i + 1);
		            if (max >= message.length()) 
		            	Log.i(TAG, " <--" + i + " " + message.substring(maxLog * i));
		            else 
		            	Log.i(TAG, " <--" + i + " " + message.substring(maxLog * i, max));
		        }
			}
			else
			{
				Log.i(TAG, " <-- " + message);
			}
		}
		return message;
	}

    /**
     * Same chunking as i(message), but with the caller's tag.
     */
    public static String i(String tag, String message)
    {
		int maxLog = 4000;

		if (DEBUG) {
			if (message.length() > maxLog) {
				int chunkCount = message.length() / maxLog;
				for (int i = 0; i <= chunkCount; i++) {
					int max = maxLog * (i + 1);
					if (max >= message.length())
						Log.i(tag, message.substring(maxLog * i));
					else
						Log.i(tag, message.substring(maxLog * i, max));
				}
			} else {
				Log.i(tag, message);
			}
		}
		return message;
    }
    
    /**
     * Errors are gated by DEBUG as well, so they are dropped entirely while it is false.
     */
    public static String e(String message) 
    {
		int maxLog = 4000;
		if (DEBUG) 
		{
			if(message.length() > maxLog)
			{
		        int chunkCount = message.length() / maxLog;
		        for (int i = 0; i <= chunkCount; i++) 
		        {
		            int max = maxLog * (i + 1);
		            if (max >= message.length()) 
		            	Log.e(TAG, message.substring(maxLog * i));
		            else 
		            	Log.e(TAG, message.substring(maxLog * i, max));
		        }
			}
			else
			{
				Log.e(TAG, message);
			}
        }
		return message;
    }
}

package com.apps;

import android.os.MemoryFile;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;

public class MemoryFileUtil {

    /**
     * The file descriptor behind a MemoryFile (its getFileDescriptor is not public API).
     */
    public static FileDescriptor getFileDescriptor(MemoryFile memoryFile) throws FileNotFoundException {
        try {
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            method.setAccessible(true);
            return (FileDescriptor) method.invoke(memoryFile);
        } catch (Exception e) {
            throw new FileNotFoundException("no file descriptor for the memory file: " + e);
        }
    }
}

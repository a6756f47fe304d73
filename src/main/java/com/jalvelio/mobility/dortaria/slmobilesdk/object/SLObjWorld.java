package com.jalvelio.mobility.dortaria.slmobilesdk.object;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public class SLObjWorld implements Serializable{

    private static SLObjWorld instance;
    private Bundle worldMap;

    private SLObjWorld() {
        if (worldMap == null)
            worldMap = new Bundle();
    }

    public static SLObjWorld getInstance() {
        if(instance == null)
            instance = new SLObjWorld();
        return instance;
    }

    public static void clear() {
        if(instance != null)
            instance = null;
    }

    public Bundle getWorldMap() {
        return worldMap;
    }

    public void setWorldMap(Bundle worldMap) {
        this.worldMap = worldMap;
    }

    public Serializable getSerializable(String key){
        Serializable object = null;
        if (worldMap != null) {
            object = this.worldMap.getSerializable(key);
        }
        return object;
    }

    public void setSerializable(String key, Serializable value){
        initBundle();
        this.worldMap.putSerializable(key, value);
    }

    public int getInt(String key, int value){
        int retVal = value;
        if (worldMap != null){
            retVal = this.worldMap.getInt(key, value);
        }
        return retVal;
    }

    public int getInt(String key){
        int retVal = -1;
        if (worldMap != null){
            retVal = this.worldMap.getInt(key);
        }
        return retVal;
    }

    public void setInt(String key, int value){
        initBundle();
        this.worldMap.putInt(key, value);
    }

    public String getString(String key){
        String retVal = null;
        if (worldMap != null){
            retVal = this.worldMap.getString(key);
        }
        return retVal;
    }

    public String getString(String key, String s){
        String retVal = s;
        if (worldMap != null){
            retVal = this.worldMap.getString(key, s);
        }
        return retVal;
    }

    public void setString(String key, String value){
        initBundle();
        this.worldMap.putString(key, value);
    }

    public String[] getStringArray(String key){
        String[] retVal = null;
        if (worldMap != null){
            retVal = this.worldMap.getStringArray(key);
        }
        return retVal;
    }

    public void setStringArray(String key, String[] values){
        initBundle();
        this.worldMap.putStringArray(key, values);
    }

    public ArrayList<String> getStringArrayList(String key){
        ArrayList<String> retVal = null;
        if (worldMap != null){
            retVal = this.worldMap.getStringArrayList(key);
        }
        return retVal;
    }

    public void setStringArrayList(String key, ArrayList<String> listStr){
        initBundle();
        this.worldMap.putStringArrayList(key, listStr);
    }

    public Double getDouble(String key, Double defaultValue) {
        Double result = defaultValue;
        if (this.worldMap != null) {
            result = worldMap.getDouble(key, defaultValue);
        }
        return result;
    }
    public Double getDouble(String key) {
        Double result = 0.0;
        if (this.worldMap != null) {
            result = worldMap.getDouble(key);
        }
        return result;
    }
    public void setDouble(String key, Double value) {
        initBundle();
        this.worldMap.putDouble(key, value);
    }
    public Boolean getBoolean(String key, Boolean defaultValue) {
        Boolean result = defaultValue;
        if (this.worldMap != null) {
            result = worldMap.getBoolean(key, defaultValue);
        }
        return result;
    }
    public void setBoolean(String key, Boolean value) {
        initBundle();
        this.worldMap.putBoolean(key, value);
    }

    public char getChar(String key, char defaultValue) {
        char result = defaultValue;
        if(this.worldMap != null) {
            result = this.worldMap.getChar(key, defaultValue);
        }
        return result;
    }
    public char getChar(String key) {
        char result = '\u0000';
        if(this.worldMap != null) {
            result = this.worldMap.getChar(key);
        }
        return result;
    }
    public void setChar(String key, char value) {
        this.initBundle();
        this.worldMap.putChar(key, value);
    }

    public char[] getCharArray(String key) {
        char[] result = new char[0];
        if(this.worldMap != null) {
            result = this.worldMap.getCharArray(key);
        }
        return result;
    }
    public void setCharArray(String key, char[] value) {
        this.initBundle();
        this.worldMap.putCharArray(key, value);
    }

    public CharSequence getCharSequence(String key, CharSequence defaultValue) {
        CharSequence result = defaultValue;
        if(this.worldMap != null) {
            result = this.worldMap.getCharSequence(key, defaultValue);
        }
        return result;
    }
    public CharSequence getCharSequence(String key) {
        CharSequence result = null;
        if(this.worldMap != null) {
            result = this.worldMap.getCharSequence(key);
        }
        return result;
    }
    public void setCharSequence(String key, CharSequence value) {
        this.initBundle();
        this.worldMap.putCharSequence(key, value);
    }

    public byte getByte(String key) {
        byte result = 0;
        if(this.worldMap != null) {
            result = this.worldMap.getByte(key);
        }
        return result;
    }
    public byte getByte(String key, byte defaultValue) {
        byte result = defaultValue;
        if(this.worldMap != null) {
            result = this.worldMap.getByte(key, defaultValue);
        }
        return result;
    }
    public void setByte(String key, byte value) {
        this.initBundle();
        this.worldMap.putByte(key, value);
    }
    public byte[] getByteArray(String key) {
        byte[] result = null;
        if(this.worldMap != null) {
            result = this.worldMap.getByteArray(key);
        }
        return result;
    }
    public void setByteArray(String key, byte[] value) {
        this.initBundle();
        this.worldMap.putByteArray(key, value);
    }

    public void remove(String key){
        if (worldMap != null){
            if (worldMap.containsKey(key)){
                worldMap.remove(key);
            }
        }
    }

    private void initBundle(){
        if (this.worldMap == null)
            this.worldMap = new Bundle();
    }

    public boolean isKeyExist(String key){
        boolean result = false;
        if (this.worldMap != null){
            result = this.worldMap.containsKey(key);
        }
        return result;
    }
}

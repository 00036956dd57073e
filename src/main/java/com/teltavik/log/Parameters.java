/*
 * Ordered string map that keeps its keys in a list, for position, and their values in a Bundle,
 * for lookup; every change updates both so positions and values stay paired. toJsonString turns
 * the entries into one JSON object.
 */
package com.teltavik.log;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Parameters {

    private List<String> keys;

    private Bundle bundle;


    public Parameters() {
        bundle = new Bundle();
        keys = new ArrayList<String>();
    }

    public void add(String key, String value) {
        // Re-adding a key replaces its value but keeps its position: adding os=9, tel=1, then
        // os=10 leaves size 2 with os still at position 0.
        if (keys.contains(key)) {
            bundle.putString(key, value);
        } else {
            keys.add(key);
            bundle.putString(key, value);
        }
    }

    public void addAll(Parameters p) {
        for (int i = 0; i < p.size(); i++) {
            String key = p.getKey(i);
            String value = p.getValue(i);
            add(key, value);
        }
    }

    public void clear() {
        keys.clear();
        bundle.clear();
    }

    /**
     * Out-of-range positions give "" here, while getValue(int) and remove(int) throw from the list
     * instead.
     */
    public String getKey(int location) {
        if (location >= 0 && location < keys.size()) {
            return keys.get(location);
        }
        return "";
    }

    public int getLocation(String key) {
        if (keys.contains(key)) {
            return keys.indexOf(key);
        }
        return -1;
    }

    public String getValue(int location) {
        String key = keys.get(location);
        return bundle.getString(key);
    }

    public String getValue(String key) {
        return bundle.getString(key);
    }


    public void remove(int location) {
        String key = keys.get(location);
        bundle.remove(key);
        keys.remove(key);
    }

    public void remove(String key) {
        keys.remove(key);
        bundle.remove(key);
    }

    public int size() {
        return keys.size();
    }


    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < size(); i++) {
                String key = getKey(i);
                String value = getValue(i);
                json.put(key, value);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An error while building the JSON yields an empty string rather than an exception.
        return "";
    }

}

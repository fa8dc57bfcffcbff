package com.torlavio.sdk.gg.control;

import org.json.JSONException;
import org.json.JSONObject;

import standin.Server;

/**
 * The player's ad control info from the publisher's server: a switch for each kind of ad and a
 * free flag, all off until it is asked for.
 */
public class MggControl {

    private static MggControl instance;
    /**
     * Empty until a reply parses, so optBoolean answers false for every switch and for free.
     */
    private JSONObject info = new JSONObject();

    public static MggControl getInstance() {
        if (instance == null) {
            instance = new MggControl();
        }
        return instance;
    }

    public void reqAdControlInfo() {
        try {
            // Each reply replaces the whole info; one that fails to parse keeps the earlier info.
            info = new JSONObject(Server.adControl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean getFreeFlag() {
        return info.optBoolean("free");
    }

    public boolean getSwitch(String kind) {
        return info.optBoolean(kind);
    }
}

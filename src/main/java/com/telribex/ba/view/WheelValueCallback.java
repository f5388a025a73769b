/*
 * Callback whose onValue(id, value) does nothing; a subclass overrides it to receive an id and a
 * string value.
 */
package com.telribex.ba.view;

public class WheelValueCallback {
    public void onValue(int id, String value) {

    }
}

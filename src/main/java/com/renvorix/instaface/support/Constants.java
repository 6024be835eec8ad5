/*
 * Preference keys for the saved face and blend picks, with default index 0 for each.
 */
package com.renvorix.instaface.support;

public class Constants {

    public static final int DEFAULT_FACE_ID = 0;
    public static final int DEFAULT_BLEND_ID = 0;

    public static final String PREF_FACE_ID = "PREF_FACE_ID";
    public static final String PREF_BLEND_ID = "PREF_BLEND_ID";
}

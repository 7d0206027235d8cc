/*
 * Global state: the bundled raw sounds and the last selection ActivityMain records, which
 * AudioStream reads.
 */
package com.cyritro.carhornsounds;

public class CONST {
    public static int[] rawArray = {R.raw.car_horn, R.raw.truck_horn};
    public static int POS;
    public static int SELECTED_TYPE;
    public static String SELECTED_SHOW_FILE_NAME;
    public static String SHARE_AUDIO_TITLE = "Share Audio";
}

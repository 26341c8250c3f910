/*
 * Holds the drawable IDs of the three stamp images, in order, in one shared array.
 */
package org.garvivo.android.flowerykissbattery;

public class Constants {

    public static final int[] STAMP_IMAGES = {
            R.drawable.img_stamp_01,
            R.drawable.img_stamp_02,
            R.drawable.img_stamp_03,
    };
}

/* Stand-in for TuSDK's org.lasque.tusdk.core.struct.TuSdkSize (TuSDK is not served by any
 * registry): a width and height in pixels. */
package org.lasque.tusdk.core.struct;

public class TuSdkSize {
    public int width;
    public int height;

    public static TuSdkSize create(int width, int height) {
        TuSdkSize size = new TuSdkSize();
        size.width = width;
        size.height = height;
        return size;
    }
}

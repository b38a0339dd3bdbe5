/* Stand-in for TuSDK's org.lasque.tusdk.video.editor.TuSdkMediaSkinFaceEffect (TuSDK is not served
 * by any registry): the skin beauty effect with smoothing, whitening and ruddy (0 = off). */
package org.lasque.tusdk.video.editor;

public class TuSdkMediaSkinFaceEffect extends TuSdkMediaEffectData {
    private final boolean useSkinNatural;

    public TuSdkMediaSkinFaceEffect(boolean useSkinNatural) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace, null,
                new String[]{"smoothing", "whitening", "ruddy"}, 0f);
        this.useSkinNatural = useSkinNatural;
    }
}

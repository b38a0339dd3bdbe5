/* Stand-in for TuSDK's org.lasque.tusdk.video.editor.TuSdkMediaPlasticFaceEffect (TuSDK is not
 * served by any registry): the face-shape effect with its eleven shape parameters (0 = off). */
package org.lasque.tusdk.video.editor;

public class TuSdkMediaPlasticFaceEffect extends TuSdkMediaEffectData {
    public TuSdkMediaPlasticFaceEffect() {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace, null,
                new String[]{"eyeSize", "chinSize", "noseSize", "mouthWidth", "lips", "archEyebrow",
                        "browPosition", "jawSize", "eyeAngle", "eyeDis", "forehead"}, 0f);
    }
}

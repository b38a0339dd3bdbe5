/* Stand-in for TuSDK's org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData (TuSDK is not
 * served by any registry): a colour filter effect named by its filter code, with its mix
 * parameter "mixied" (full strength by default). */
package org.lasque.tusdk.video.editor;

import org.lasque.tusdk.core.seles.tusdk.FilterWrap;

public class TuSdkMediaFilterEffectData extends TuSdkMediaEffectData {
    public TuSdkMediaFilterEffectData(String code) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter, new FilterWrap(code), new String[]{"mixied"}, 1.0f);
    }
}

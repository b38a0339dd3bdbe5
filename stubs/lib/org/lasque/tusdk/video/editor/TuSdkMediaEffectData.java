/* Stand-in for TuSDK's org.lasque.tusdk.video.editor.TuSdkMediaEffectData (TuSDK is not served by
 * any registry): an effect the recorder applies, with its type and its named parameters. There is
 * no renderer: the parameters are kept here and read back through the getters. */
package org.lasque.tusdk.video.editor;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.seles.tusdk.FilterWrap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TuSdkMediaEffectData {

    public enum TuSdkMediaEffectDataType {
        TuSdkMediaEffectDataTypeFilter,
        TuSdkMediaEffectDataTypePlasticFace,
        TuSdkMediaEffectDataTypeSkinFace
    }

    private final TuSdkMediaEffectDataType type;
    private final FilterWrap filterWrap;
    private final Map<String, SelesParameters.FilterArg> args = new LinkedHashMap<>();

    protected TuSdkMediaEffectData(TuSdkMediaEffectDataType type, FilterWrap filterWrap, String[] keys, float defaultValue) {
        this.type = type;
        this.filterWrap = filterWrap;
        for (String key : keys) {
            args.put(key, new SelesParameters.FilterArg(key, defaultValue));
        }
    }

    /** The effect's type; the recorder keeps one effect per type. */
    public TuSdkMediaEffectDataType getMediaEffectType() {
        return type;
    }

    public FilterWrap getFilterWrap() {
        return filterWrap;
    }

    /** The parameter with this key, or null when the effect has none. */
    public SelesParameters.FilterArg getFilterArg(String key) {
        return args.get(key);
    }

    public List<SelesParameters.FilterArg> getFilterArgs() {
        return new ArrayList<>(args.values());
    }

    /** Sets one parameter (a fraction 0..1) and submits; unknown keys are ignored. */
    public void submitParameter(String key, float value) {
        SelesParameters.FilterArg arg = args.get(key);
        if (arg != null) {
            arg.setPrecentValue(value);
            submitParameters();
        }
    }

    /** Applies the parameters; without a renderer the args themselves are the applied state. */
    public void submitParameters() {
        StringBuilder sb = new StringBuilder(type.name()).append(" submit");
        for (SelesParameters.FilterArg arg : args.values()) {
            sb.append(' ').append(arg.getKey()).append('=').append(arg.getPrecentValue());
        }
        org.lasque.tusdk.core.TuSdk.log(sb.toString());
    }
}

/* Stand-in for TuSDK's org.lasque.tusdk.core.seles.tusdk.FilterWrap (TuSDK is not served by any
 * registry): the filter of a filter effect, known by its code (e.g. "SkinNatural_1"). */
package org.lasque.tusdk.core.seles.tusdk;

public class FilterWrap {
    private final String code;

    public FilterWrap(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

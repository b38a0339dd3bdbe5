/* Stand-in for TuSDK's org.lasque.tusdk.core.seles.SelesParameters (TuSDK is not served by any
 * registry): holds FilterArg, one named parameter of an effect. */
package org.lasque.tusdk.core.seles;

public final class SelesParameters {
    private SelesParameters() {
    }

    /** A named effect parameter: its value as a fraction 0..1 of its range, and a cap on that range. */
    public static class FilterArg {
        private final String key;
        private float precentValue;
        private float maxValueFactor = 1.0f;

        public FilterArg(String key, float precentValue) {
            this.key = key;
            setPrecentValue(precentValue);
        }

        public String getKey() {
            return key;
        }

        public boolean equalsKey(String other) {
            return key.equals(other);
        }

        public void setMaxValueFactor(float factor) {
            maxValueFactor = factor;
        }

        public float getPrecentValue() {
            return precentValue;
        }

        public void setPrecentValue(float value) {
            precentValue = Math.max(0f, Math.min(1f, value));
        }
    }
}

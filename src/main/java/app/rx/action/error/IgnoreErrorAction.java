/*
 * Singleton error callback that casts its argument to Throwable and then discards it; a
 * non-Throwable argument raises ClassCastException.
 */
package app.rx.action.error;

import rx.functions.Action1;

public final class IgnoreErrorAction implements Action1 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(Object object) {
        Throwable throwable = (Throwable) object;
    }
}

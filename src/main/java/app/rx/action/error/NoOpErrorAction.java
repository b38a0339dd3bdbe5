/*
 * Singleton error callback that casts its argument to Throwable and ignores it, so errors passed
 * here are dropped; non-Throwable input throws ClassCastException.
 */
package app.rx.action.error;

import rx.functions.Action1;

public final class NoOpErrorAction implements Action1 {
    public static final NoOpErrorAction INSTANCE = new NoOpErrorAction();

    private NoOpErrorAction() {
    }

    @Override
    public final void call(Object object) {
        Throwable throwable = (Throwable) object;
    }
}

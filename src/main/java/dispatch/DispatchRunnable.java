package dispatch;

import app.oblanex.PackInfo;

/**
 * PackPromoter queues this on its executor after a promotion (kind 14). The step it stood for is
 * not in the sources, so run() does nothing.
 */
public final class DispatchRunnable implements Runnable {
    public DispatchRunnable(int kind, Object target, PackInfo packInfo) {
    }

    @Override
    public void run() {
    }
}

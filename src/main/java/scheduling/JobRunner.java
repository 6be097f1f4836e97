package scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

/** Built by ComponentFactory.get(); nothing here calls it. */
public final class JobRunner {
    public JobRunner(Context context, backend.BackendLookup backends, persistence.EventRepository events, TaskScheduler scheduler, Executor executor, sync.SyncGuard guard, time.TimeSource clock, time.TimeSource uptimeClock, persistence.MetricsRepository metrics) {
    }
}

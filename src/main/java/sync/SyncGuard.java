package sync;

/** Marker: only passed to scheduling.JobRunner. */
public interface SyncGuard {
}

package backend;

/** Marker: only passed to scheduling.JobRunner. */
public interface BackendLookup {
}

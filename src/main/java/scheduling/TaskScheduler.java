package scheduling;

/** Marker: only passed to scheduling.JobRunner. */
public interface TaskScheduler {
}

package time;

/** Marker: only passed to scheduling.JobRunner. */
public interface TimeSource {
}

package persistence;

/** Marker: only passed to scheduling.JobRunner. */
public interface EventRepository {
}

/*
 * Declares a single int-to-int mapping step that implementations supply.
 */
package app.oblanex;

public interface IntMapper {
    int transform(int input);
}

/*
 * Implements IntMapper as the identity, returning every input unchanged.
 */
package app.oblanex;

public final class IdentityMapper implements IntMapper {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public final int transform(int input) {
        return input;
    }
}

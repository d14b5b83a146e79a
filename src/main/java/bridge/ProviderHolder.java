/*
 * Holds one IdentityToken, fixed when the holder is constructed.
 */
package bridge;

public final class ProviderHolder {
    public final IdentityToken provider;
    public ProviderHolder(IdentityToken provider) {
        this.provider = provider;

    }
}

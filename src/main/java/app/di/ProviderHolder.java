/*
 * Holds one Firebase Provider in a public final field set at construction.
 */
package app.di;

import com.google.firebase.inject.Provider;

public final class ProviderHolder {

    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}

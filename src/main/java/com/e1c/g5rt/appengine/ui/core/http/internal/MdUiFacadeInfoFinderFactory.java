/*
 * Factory that builds MdUiFacadeInfoFinder from a provider of IRtMetadataProvider. It resolves the
 * provider on every get, so it returns a fresh finder each time; any sharing comes from the
 * application scope applied where the binding is used.
 */
package com.e1c.g5rt.appengine.ui.core.http.internal;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of {@link Factory} for {@link MdUiFacadeInfoFinder} object.
 */
@DaggerGenerated
public final class MdUiFacadeInfoFinderFactory implements Factory<MdUiFacadeInfoFinder> {

    private final Provider<IRtMetadataProvider> provider;

    public MdUiFacadeInfoFinderFactory(Provider<IRtMetadataProvider> provider) {
        this.provider = provider;
    }

    public MdUiFacadeInfoFinder createFinder() {
        return newFacadeInfoFinder(provider.get());
    }

    public static MdUiFacadeInfoFinderFactory create(Provider<IRtMetadataProvider> provider) {
        return new MdUiFacadeInfoFinderFactory(provider);
    }

    /**
     * Static creation path that takes an already resolved metadata provider instead of a Provider.
     */
    public static MdUiFacadeInfoFinder newFacadeInfoFinder(IRtMetadataProvider provider) {
        return new MdUiFacadeInfoFinder(provider);
    }

    @Override
    public MdUiFacadeInfoFinder get() {
        return createFinder();
    }
}

/*
 * Fills a BubbleFactory's assetRepo field from a Provider given at construction. The static create
 * method is a shortcut for the constructor, and injectMembers must be called on an instance that
 * already exists.
 */
package com.by.butter.camera.entity.bubble;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.by.butter.camera.repository.AssetRepository;

public final class BubbleFactory_MembersInjector implements MembersInjector<BubbleFactory> {
    private final Provider<AssetRepository> assetRepoProvider;

    public BubbleFactory_MembersInjector(Provider<AssetRepository> assetRepoProvider) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored and injectMembers fails when it calls get.
        assert assetRepoProvider != null;
        this.assetRepoProvider = assetRepoProvider;
    }

    public static MembersInjector<BubbleFactory> create(Provider<AssetRepository> assetRepoProvider) {
        return new BubbleFactory_MembersInjector(assetRepoProvider);
    }

    @Override
    public void injectMembers(BubbleFactory instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection makes its own get call, so what an instance receives depends on the
        // provider's scope.
        instance.assetRepo = assetRepoProvider.get();
    }
}

/*
 * Dagger module supplying a singleton-scoped SupportSDK: a new SupportSDKImpl, initialized before
 * being returned.
 */
package com.garbevo.features.support;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SupportModule {

    @Provides
    @Singleton
    public SupportSDK provideSupportSDK() {
        SupportSDK sdk = new SupportSDKImpl();
        sdk.init();
        return sdk;
    }

}

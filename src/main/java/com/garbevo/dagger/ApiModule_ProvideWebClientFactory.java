/*
 * Supplies the retrofit Client by resolving an OkHttpClient from clientProvider and passing it to
 * ApiModule.provideWebClient on each get(). Which OkHttpClient arrives depends on how
 * clientProvider was bound.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideWebClientFactory implements Factory<Client> {
    private final ApiModule module;
    private final Provider<OkHttpClient> clientProvider;

    public ApiModule_ProvideWebClientFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Client get() {
        // A null Client from provideWebClient makes checkNotNull throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.provideWebClient(clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiModule_ProvideWebClientFactory(module, clientProvider);
    }
}

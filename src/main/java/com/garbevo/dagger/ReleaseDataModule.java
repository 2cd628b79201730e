/*
 * Dagger module that includes DataModule and ReleaseApiModule and adds a single Picasso binding.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Release data bindings: the data module, the release API graph, and Picasso loading remote images
 * through the web OkHttpClient.
 */
@Module(includes = {DataModule.class, ReleaseApiModule.class})
public class ReleaseDataModule {

    // @Singleton gives one Picasso per component rather than a new one for each injection.
    @Provides @Singleton
    Picasso providePicasso(Context app, @Qualifiers.WebHttpClient OkHttpClient client) {
        // OkHttpDownloader sends Picasso's image requests through the WebHttpClient-qualified
        // client, so that client's configuration applies to them.
        return new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(client))
                .build();
    }
}

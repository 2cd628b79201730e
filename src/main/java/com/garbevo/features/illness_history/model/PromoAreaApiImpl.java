/*
 * Implements PromoAreaApi in two ways. Metadata and sponsor calls go straight to the Retrofit
 * PromoApi, while promo HTML is downloaded with the injected OkHttpClient. Both download methods
 * run their request synchronously on the calling thread and log the failures they catch. They then
 * return a PromoContent whose HTML is left as the empty string.
 */
package com.garbevo.features.illness_history.model;

import android.support.annotation.NonNull;

import com.garbevo.dagger.Qualifiers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

public class PromoAreaApiImpl implements PromoAreaApi {

    private PromoApi promoApi;
    private OkHttpClient httpClient;

    @Inject
    public PromoAreaApiImpl(PromoApi promoApi, @Qualifiers.WebHttpClient OkHttpClient httpClient) {
        this.promoApi = promoApi;
        this.httpClient = httpClient;
    }

    @Override
    public PromoAreaResponse loadPromoArea(@NonNull PromoAreaRequest request) {
        return promoApi.loadPromoArea(request);
    }

    @Override
    public PromoContent loadGroupPromoArea(@NonNull String promoId, String url) {
        // execute() blocks until the response arrives, so callers must be off the main thread. Any
        // exception, including one thrown while reading the body, is logged and leaves content
        // empty. The response code is not checked here, so the body of any completed response
        // becomes the content.
        Request request = new Request.Builder().url(url).build();
        String content = "";
        try {
            Response response = httpClient.newCall(request).execute();
            content = response.body().string();
        } catch (Exception ex) {
            Timber.e(ex, "failed to get promo content with id: %s, url: %s", promoId, url);
        }
        return new PromoContent(promoId, content, url);
    }

    @Override
    public PromoContent loadPromoAreaContent(PromoAreaResponse content) {
        //load the promo html from its content url
        Request request = new Request.Builder().url(content.getContentUrl()).build();
        String promoHtmlContent = "";
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                promoHtmlContent = response.body().string();
            } else {
                // A non-success code is turned into an IOException so it reaches the same
                // log-and-return-empty path as a network error; for example, a 404 yields a
                // PromoContent with empty HTML.
                throw new IOException("load promo call is not successful: code " + response.code());
            }
        } catch (IOException ex) {
            Timber.e(ex, "loadPromoAreaContent");
        }
        return new PromoContent(content.getPromoId(), promoHtmlContent, content.getContentUrl());
    }

    @Override
    public SponsorResponse getSponsor(UUID deviceId) {
        return promoApi.getSponsor(deviceId);
    }
}

/*
 * Promo operations: fetch promo area metadata, download promo HTML into a PromoContent from a URL
 * or a PromoAreaResponse, and look up a device's sponsor.
 */
package com.garbevo.features.illness_history.model;

import android.support.annotation.NonNull;

import java.util.UUID;

public interface PromoAreaApi {

    PromoAreaResponse loadPromoArea(@NonNull PromoAreaRequest request);

    PromoContent loadGroupPromoArea(@NonNull String promoId, String url);

    PromoContent loadPromoAreaContent(PromoAreaResponse content);

    SponsorResponse getSponsor(UUID deviceId);

}

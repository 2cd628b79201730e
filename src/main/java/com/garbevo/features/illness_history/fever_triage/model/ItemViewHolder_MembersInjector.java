/*
 * Supplies an ItemViewHolder with a Picasso instance and an ImageDensityResolver through Dagger.
 * Both providers are kept from construction, and each injectMembers call writes one fresh get()
 * result from each into the holder's fields.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemViewHolder_MembersInjector implements MembersInjector<ItemViewHolder> {

    private final Provider<Picasso> picassoProvider;
    private final Provider<ImageDensityResolver> densityResolverProvider;

    public ItemViewHolder_MembersInjector(
            Provider<Picasso> picassoProvider, Provider<ImageDensityResolver> densityResolverProvider) {
        this.picassoProvider = picassoProvider;
        this.densityResolverProvider = densityResolverProvider;
    }

    public static MembersInjector<ItemViewHolder> create(
            Provider<Picasso> picassoProvider, Provider<ImageDensityResolver> densityResolverProvider) {
        return new ItemViewHolder_MembersInjector(picassoProvider, densityResolverProvider);
    }

    @Override
    public void injectMembers(ItemViewHolder instance) {
        // A null holder is rejected before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The picasso field is set before densityResolver. If the resolver's provider throws, the
        // holder keeps the new Picasso but not a resolver.
        instance.picasso = picassoProvider.get();
        instance.densityResolver = densityResolverProvider.get();
    }
}

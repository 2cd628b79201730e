/*
 * Dagger module binding UnassignedItemsViewModel to UnassignedItemsViewModelImpl, with one
 * instance per UnassignedReadingsScope.
 */
package com.garbevo.features.unassigned.model;

import android.content.Context;

import com.garbevo.data.DataStore;

import dagger.Module;
import dagger.Provides;

@Module
public class UnassignedReadingsModule {

    @UnassignedReadingsScope
    @Provides
    public UnassignedItemsViewModel provideUnassignedItemsViewModel(Context context, DataStore dataStore) {
        return new UnassignedItemsViewModelImpl(context, dataStore);
    }
}

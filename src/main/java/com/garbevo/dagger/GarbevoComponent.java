package com.garbevo.dagger;

import com.garbevo.auth.AuthorizationModule;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStoreModule;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule;
import com.garbevo.features.illness_history.medication.MedicationModule;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule;
import com.garbevo.features.partnerships.fab.PartnersModule;
import com.garbevo.features.support.SupportModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The module list fixes which bindings exist. GarbevoModule is absent from this list but is still
 * supplied through the builder, and the Release* modules select the release bindings.
 */
@Component(modules = {
        ReleaseDataModule.class,
        ReleaseUiModule.class,
        ReleaseGarbevoModule.class,
        SupportModule.class,
        DataStoreModule.class,
        MedicationModule.class,
        RemindersModule.class,
        FeverTriageModule.class,
        AuthorizationModule.class,
        PartnersModule.class,
        AddMembersModule.class,
})
@Singleton
public interface GarbevoComponent extends GarbevoGraph {
    final class Initializer {
        /**
         * GarbevoModule needs the running application instance, so it must be passed to the builder
         * rather than created by Dagger; the build fails without it.
         */
        public static GarbevoComponent init(GarbevoApplication app) {
            return DaggerGarbevoComponent.builder()
                    .garbevoModule(new GarbevoModule(app))
                    .build();
        }
    }
}

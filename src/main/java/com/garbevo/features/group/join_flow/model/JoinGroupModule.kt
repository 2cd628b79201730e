/*
 * Supplies the join-group scope with a join-mode flag and its view model.
 */
package com.garbevo.features.group.join_flow.model

import dagger.Module
import dagger.Provides

import java.util.UUID

import javax.inject.Named

@Module
class JoinGroupModule(val groupId: UUID, val isJoinFlow: Boolean) {

    @Provides @JoinGroupScope @Named("is_join_flow")
    fun provideGroupJoinFlowFlag(): Boolean = isJoinFlow

    /**
     * Scoped, so each JoinGroupGraph hands out one shared view model.
     */
    @Provides
    @JoinGroupScope
    fun provideGroupJoinViewModel(impl: JoinGroupViewModelImpl): JoinGroupViewModel = impl

}

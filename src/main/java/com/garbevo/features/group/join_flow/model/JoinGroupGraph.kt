/*
 * Dagger subcomponent for joining a group: it carries the JoinGroupScope bindings from
 * JoinGroupModule and fills the @Inject fields of the listed screens and row holders.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.details.GroupDetailsActivity
import com.garbevo.features.group.join_flow.JoinGroupActivity
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment
import com.garbevo.features.group.join_flow.RegisterStudentsFragment
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment
import com.garbevo.features.group.join_flow.WelcomeFragment
import com.garbevo.features.group.settings.GroupPrivacyFragment

import dagger.Subcomponent

/**
 * Scoped bindings live as long as this subcomponent instance.
 */
@JoinGroupScope
@Subcomponent(modules = arrayOf(JoinGroupModule::class))
interface JoinGroupGraph {
    fun inject(target: WelcomeFragment)
    fun inject(target: RegisterStudentsFragment)
    fun inject(target: ThermometerDeliveryFragment)
    fun inject(target: NotificationsPermissionFragment)
    fun inject(target: GroupDetailsActivity)
    fun inject(target: GroupPrivacyFragment)
    fun inject(target: JoinGroupActivity)
    /**
     * Gives row holders DialogProvider and the birthday format, which JoinGroupModule does not
     * bind itself.
     */
    fun inject(target: ItemViewHolder)
}

/*
 * Dagger subcomponent in UnassignedReadingsScope that injects the unassigned readings activity and
 * fragment using UnassignedReadingsModule.
 */
package com.garbevo.features.unassigned.model;

import com.garbevo.features.unassigned.AssignBleReadingsFragment;
import com.garbevo.features.unassigned.UnassignedReadingsActivity;

import dagger.Subcomponent;

@UnassignedReadingsScope
@Subcomponent(modules = {UnassignedReadingsModule.class})
public interface UnassignedReadingsGraph {

    void inject(UnassignedReadingsActivity activity);
    void inject(AssignBleReadingsFragment fragment);

}

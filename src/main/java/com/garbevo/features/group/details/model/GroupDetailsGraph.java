/*
 * Declares the Dagger subcomponent for one group's details screens, scoped by @GroupDetailsScope
 * and configured by a GroupDetailsModule. Its inject methods fill the fields of the feed and
 * message screens, the feed adapter and the feed row holders. Its plus methods open child graphs
 * for nurse notes, thermometers, joining and settings, which inherit this graph's bindings such as
 * the group id.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.features.group.details.GroupFeedFragment;
import com.garbevo.features.group.details.GroupMessagesActivity;
import com.garbevo.features.group.details.GroupMessagesFragment;
import com.garbevo.features.group.details.PostMessageActivity;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteGraph;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementGraph;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.join_flow.model.JoinGroupModule;
import com.garbevo.features.group.settings.model.GroupSettingsGraph;
import com.garbevo.features.group.settings.model.GroupSettingsModule;

import dagger.Subcomponent;

@GroupDetailsScope
@Subcomponent(modules = {GroupDetailsModule.class})
public interface GroupDetailsGraph {

    void inject(GroupFeedFragment fragment);
    void inject(GroupMessagesFragment activity);
    void inject(GroupFeedAdapter adapter);
    void inject(PostMessageActivity activity);
    void inject(GroupMessagesActivity groupMessagesActivity);
    // Row holders are injected one at a time through this method, and each receives this graph's
    // scoped instances.
    void inject(FeedItemViewHolder viewHolder);

    // Each plus call builds a new child graph from the given module; the child shares the scoped
    // objects already held by this graph.
    NurseNoteGraph                      plus(NurseNoteModule module);
    ThermometerManagementGraph          plus(ThermometerManagementModule module);
    JoinGroupGraph                      plus(JoinGroupModule module);
    GroupSettingsGraph                  plus(GroupSettingsModule module);
}

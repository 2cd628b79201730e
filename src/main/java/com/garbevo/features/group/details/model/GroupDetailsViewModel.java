/*
 * Contract for reading a group's statistics and descriptive info as rx Observables.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.data.entries.GroupStats;
import com.garbevo.server_api.groups.search.GroupInfo;

import rx.Observable;

public interface GroupDetailsViewModel {

  Observable<GroupStats> getStats();

  Observable<GroupInfo>  getGroupInfo();
}

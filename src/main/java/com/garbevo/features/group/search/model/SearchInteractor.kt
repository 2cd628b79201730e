/*
 * Group search contract: searchGroup and loadMoreGroups return nothing, and their outcome arrives
 * on searchResults as found groups or an error string.
 */
package com.garbevo.features.group.search.model

import com.garbevo.utils.ResultOrError
import com.garbevo.utils.location.SimpleLocation

import rx.Observable

interface SearchInteractor {

    fun searchGroup(query: String, place: String?, location: SimpleLocation?)
    fun loadMoreGroups()
    fun searchResults(): Observable<ResultOrError<List<FoundGroup>, String>>

}

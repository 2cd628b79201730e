/*
 * Builds the card list for a screen where members are entered before they are saved as profiles.
 * It keeps one list of editable profiles and turns it into cards each time refreshData emits. Card
 * actions change that list, then push an isValid call to the flow through mStateSubject or rebuild
 * the cards through refresh. Submit either emits a missing-data signal and shows errors, or saves
 * every profile on a background thread and then tells the flow.
 */
package com.garbevo.features.partnerships.aetna.members

import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.data.DataStore
import com.garbevo.data.entries.SyncState
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.profile_v2.Gender

import java.text.DateFormat

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import timber.log.Timber

class AddMembersViewModelImpl @Inject constructor(): AddMembersViewModel {

    companion object {
        /**
         * Placeholder ids start here and count down, so the first is -1000 and the next -1001.
         */
        private const val TEMP_PROFILE_ID = -1000L
    }

    @Inject
    lateinit var mDataStore: DataStore

    @Inject
    @Named("birthday_format")
    lateinit var mBirthdayFormat: DateFormat

    /**
     * The working list that card actions edit and that validation and createProfiles read;
     * building the cards refills it with a placeholder whenever it is empty.
     */
    internal var mProfiles = ArrayList<UserProfileV2>()
    private var mProfileId = TEMP_PROFILE_ID
    /**
     * Emits from checkDataIsValid whether any profile lacks a name; only current subscribers see
     * it.
     */
    private val checkData = PublishSubject.create<Boolean>()
    /**
     * Starts with false, so a new subscriber to getItems gets a card list at once; later values
     * come from refresh.
     */
    private val refreshData = BehaviorSubject.create(false)
    /**
     * Carries actions to run against the flow; the latest action is handed to a new subscriber.
     */
    internal val mStateSubject = BehaviorSubject.create<(AddMembersFlow) -> Unit>()

    override fun checkData() = checkData.asObservable()

    override fun getState(): Observable<(AddMembersFlow) -> Unit> {
        return mStateSubject.asObservable()
    }

    override fun getItems(): Observable<List<Item>> {
        // The emitted flag decides whether member cards show their error state, as after
        // refresh(true).
        return refreshData.map { getAddMembersItems(it) }
    }

    private fun getAddMembersItems(showError: Boolean): List<Item> {

        val items = arrayListOf<Item>()
        //top spacing
        items.add(Item(CardType.SPACE))
        //header
        items.add(Item(CardType.ADD_MEMBERS_HEADER))

        //spacer
        items.add(Item(CardType.SPACE))
        items.add(Item(CardType.SPACE))
        // Building the cards also changes mProfiles here, so at least one member card is always
        // shown.
        if(mProfiles.isEmpty()){
            //add temp profile
            mProfiles.add(newTempProfile())
        }

        addProfileItems(items, mProfiles, showError)

        //spacer
        items.add(Item(CardType.SPACE))
        items.add(Item(CardType.SPACE))
        //new member button
        items.add(Item(CardType.ADD_MEMBER, invokeAction =  { flow, item ->
            mProfiles.add(newTempProfile())
            refresh()
            mStateSubject.onNext {
                // The new placeholder has a null name, so this reports invalid.
                it.isValid(isRegisterValid())
            }
        }))

        //bottom spacing
        items.add(Item(CardType.SPACE))
        items.add(Item(CardType.SPACE))
        //continue button
        items.add(Item(CardType.SUBMIT, what = if (!isRegisterValid()) 1 else 0, invokeAction = { flow, item ->
            Timber.e("add students to group")
            if(checkDataMissing()){
                // With an unnamed profile, submit emits true on checkData and rebuilds the cards
                // with errors shown instead of saving.
                checkDataIsValid()
                refresh(true)
            }else{
                flow.logEvent(AETNA_REG_response(AetnaRegResponseIds.AREG_R_profile_submit))
                createProfiles(flow)
            }
        }))

        items.add(Item(CardType.SPACE))
        //skip button
        items.add(Item(CardType.SKIP, invokeAction = { flow, item ->
            flow.logEvent(AETNA_REG_response(AetnaRegResponseIds.AREG_R_profile_skip))
            flow.onSkipProfileCreation()
        }))

        return items
    }

    internal fun newTempProfile(): UserProfileV2 {
        // The placeholder has no name, a date of birth of 0 and an unknown gender; the
        // post-decrement hands out the current id and lowers the counter.
        return UserProfileV2(mProfileId--, null, null, Gender.UNKNOWN, 0L, SyncState.SEND, 0L, false, "default")
    }

    private fun refresh(showError: Boolean = false) {
        refreshData.onNext(showError)
    }

    private fun addProfileItems(items: MutableList<Item>,
                                profiles: List<UserProfileV2>,
                                showError: Boolean){

        // The count becomes the card's what field, its 0-based position among the member cards.
        var indexInList = 0
        for(profile: UserProfileV2 in profiles){
            val dob = profile.getDobTimestamp()
            items.add(Item(
                    cardType = CardType.MEMBER,
                    id = profile.getId().toString(),
                    name = profile.getName(),
                    date = dob,
                    dateText = if(dob!=0L) mBirthdayFormat.format(dob) else "",
                    gender = profile.getGender(),
                    what = indexInList,
                    profile = profile,
                    showError = showError,
                    deleteAction = { _, item ->
                        mProfiles.remove(item.profile)
                        if(mProfiles.isEmpty())
                            mProfiles.add(newTempProfile())
                        refresh()
                        mStateSubject.onNext {
                            // Deleting the last profile adds a fresh placeholder with a new id, so
                            // the list does not stay empty.
                            it.isValid(isRegisterValid())
                        }
                    },
                    changeAction = { _, item ->
                        profile.setName(item.name)
                        profile.setDobTimestamp(item.date ?: profile.getDobTimestamp())
                        profile.setGender(item.gender)
                        mStateSubject.onNext {
                            // The captured profile is edited in place with no refresh, so the
                            // cards are not rebuilt; a null item.date keeps the previous date of
                            // birth.
                            it.isValid(isRegisterValid())
                        }
                    }))
            indexInList++
        }
    }

    /**
     * Also sets the submit card's what, 0 when valid and 1 when not.
     */
    internal fun isRegisterValid(): Boolean {
        if(mProfiles.isEmpty())
            return false
        return mProfiles.all {
            !it.name.isNullOrEmpty()
        }
    }

    /**
     * On a non-empty list this is the opposite of isRegisterValid; on an empty list both return
     * false.
     */
    private fun checkDataMissing(): Boolean {
        if(mProfiles.any{
                    it.name.isNullOrEmpty()
                })
            return true
        return false
    }

    private fun checkDataIsValid() {
        checkData.onNext(checkDataMissing())
    }

    private fun createProfiles(flow: AddMembersFlow) {

        // Runs on the io scheduler and saves the profiles in list order as SYNCED without their
        // placeholder ids; if one call throws, the later ones are skipped, the error is logged and
        // onProfilesCreated is not called.
        Observable.fromCallable {
            mProfiles.forEach { profile ->

                val dateOfBirth = profile.getDobTimestamp()
                val gender = profile.getGender()

                mDataStore.createProfile(profile.name,
                        dateOfBirth, gender, "default", SyncState.SYNCED)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Called on the main thread only after every profile has been saved.
            flow.onProfilesCreated()
        }, { throwable ->
            Timber.e(throwable, "failed to create profiles")
        })
    }
}

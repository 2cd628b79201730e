/*
 * Holds the data gathered by a partnership form (a member id, identity, shipping address and user
 * account) and flattens it into an Android Parcel. writeToParcel writes each field in a fixed
 * order, and the Parcel constructor reads them back in exactly that order, so the two must change
 * together. Missing values travel as sentinels: 0 for the birthday, NULL_SEX_ID for sex and empty
 * arrays for the question lists. After a round trip, identity, shippingAddress and teladocUser are
 * non-null, even when they were null before writing.
 */
package com.garbevo.features.partnerships.forms

import android.os.Parcel
import android.os.Parcelable

import com.garbevo.server_api.profile_v2.Gender

class FormState(
    var memberId: String? = null,
    var identity: Identity? = null,
    var shippingAddress: Address? = null,
    var teladocUser: TeladocUser? = null
) : Parcelable {

    /**
     * Written in place of a missing sex id and turned back into null when read.
     */
    private val NULL_SEX_ID = Int.MIN_VALUE

    constructor(parcel: Parcel) : this() {
        memberId = parcel.readString()

        val identityFirstName = parcel.readString()
        val identityLastName = parcel.readString()

        val birthdayHolder = parcel.readLong()
        // A stored 0 marks a missing birthday, so a real value of 0 is also read back as null.
        val birthday = if (birthdayHolder != 0L) birthdayHolder else null

        val sexId = parcel.readInt()
        val sex = if (sexId == NULL_SEX_ID) null else Gender.withId(sexId)
        val identityEmail = parcel.readString()
        val identityPhone = parcel.readString()

        identity = Identity(
            identityFirstName,
            identityLastName,
            birthday,
            sex,
            identityEmail,
            identityPhone
        )

        val shippingAddressStreet = parcel.readString()
        val shippingAddressCity = parcel.readString()

        val tempStateName = parcel.readString()
        val tempStateAbbreviation = parcel.readString()

        // Rebuilt only when both name and abbreviation were written; if either one is null, the
        // state is null.
        val state = if (tempStateName != null && tempStateAbbreviation != null) {
            State(tempStateName, tempStateAbbreviation)
        } else null
        val shippingAddressZip = parcel.readString()

        shippingAddress = Address(
            shippingAddressStreet,
            shippingAddressCity,
            state,
            shippingAddressZip
        )

        val teladocUserUsername = parcel.readString()
        val teladocUserPassword = parcel.readString()
        val teladocUserMemberId = parcel.readString()
        // writeToParcel never writes a null array, so these lists come back empty rather than null
        // and the !! below holds.
        val securityQuestions = parcel.createStringArray()?.toList()
        val securityAnswers = parcel.createStringArray()?.toList()

        teladocUser = TeladocUser(
            teladocUserUsername, teladocUserPassword,
            teladocUserMemberId, securityQuestions!!, securityAnswers!!
        )
    }

    /**
     * With a null parcel every write is skipped.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(memberId)

        parcel?.writeString(identity?.firstName)
        parcel?.writeString(identity?.lastName)
        parcel?.writeLong(identity?.birthday ?: 0L)
        parcel?.writeInt(identity?.sex?.id ?: NULL_SEX_ID)
        parcel?.writeString(identity?.email)
        parcel?.writeString(identity?.phone)

        parcel?.writeString(shippingAddress?.street)
        parcel?.writeString(shippingAddress?.city)
        parcel?.writeString(shippingAddress?.state?.name)
        parcel?.writeString(shippingAddress?.state?.abbreviation)
        parcel?.writeString(shippingAddress?.zip)

        parcel?.writeString(teladocUser?.username)
        parcel?.writeString(teladocUser?.password)
        parcel?.writeString(teladocUser?.memberId)
        parcel?.writeStringArray(teladocUser?.securityQuestions?.toTypedArray() ?: emptyArray())
        parcel?.writeStringArray(teladocUser?.securityAnswers?.toTypedArray() ?: emptyArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, hence the companion's
     * name.
     */
    companion object CREATOR : Parcelable.Creator<FormState> {
        override fun createFromParcel(parcel: Parcel): FormState {
            return FormState(parcel)
        }

        override fun newArray(size: Int): Array<FormState?> {
            return arrayOfNulls(size)
        }
    }
}

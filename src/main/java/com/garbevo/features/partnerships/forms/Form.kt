/*
 * Builds the FormField arrays for each registration screen. with picks the field set for a Type
 * and fills each field from the values stored so far, paired with its validator. The full identity
 * form is the identity fields followed by the address fields, so one screen checks both. Field ids
 * come from the enums below.
 */
package com.garbevo.features.partnerships.forms

import android.content.Context

import java.util.regex.Pattern

/**
 * The registration forms: which fields each screen shows, their ids and validators, filled from
 * what the user entered so far.
 */
object Form {

    /**
     * Matches one character other than 0-9; replacing all matches in "(555) 123" with nothing
     * leaves "555123".
     */
    val PATTERN_NON_DIGIT: Pattern = Pattern.compile("[^0-9]")

    /**
     * At least one letter and one digit; the length is checked apart, by PasswordValidator.
     */
    val PATTERN_VALID_PASSWORD: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9]).*$")

    /**
     * Five digits, optionally followed by a dash and four more (ZIP+4).
     */
    val ZIP_PATTERN_US: Pattern = Pattern.compile("^[0-9]{5}(-[0-9]{4})?$")

    /**
     * Each Type maps to one branch in with; that when has no else, so a new constant does not
     * compile until it gets its fields.
     */
    enum class Type {
        ELIGIBILITY,
        CONFIRM_IDENTITY,
        CONFIRM_IDENTITY_FULL,
        TELADOC_REGISTRATION,
        CONFIRM_SHIPPING_ADDRESS
    }

    /**
     * Field ids are unique across all forms, since one form may hold the fields of two screens.
     */
    enum class EligibilityField(val id: Int) {
        /**
         * Ids are grouped in tens: 1 for eligibility, 10 to 15 identity, 20 to 23 address, 30 to
         * 37 registration. This leaves room to add fields to a screen without clashing.
         */
        MEMBER_ID(1)
    }

    enum class ConfirmIdentityField(val id: Int) {
        FIRST_NAME(10),
        LAST_NAME(11),
        BIRTHDAY(12),
        SEX(13),
        PHONE_NUMBER(14),
        EMAIL_ADDRESS(15)
    }

    enum class ConfirmShippingAddressField(val id: Int) {
        STREET(20),
        CITY(21),
        STATE(22),
        ZIP(23)
    }

    enum class TeladocRegistrationField(val id: Int) {
        USERNAME(30),
        PASSWORD(31),
        SECURITY_QUESTION_1(32),
        SECURITY_ANSWER_1(33),
        SECURITY_QUESTION_2(34),
        SECURITY_ANSWER_2(35),
        SECURITY_QUESTION_3(36),
        SECURITY_ANSWER_3(37)
    }

    /**
     * The fields of the form of the given type, holding the values stored so far (null where
     * nothing was entered yet).
     */
    fun with(context: Context, type: Type, memberId: String?, identity: Identity?,
             shippingAddress: Address?, teladocUser: TeladocUser?): Array<FormField> {
        // For CONFIRM_IDENTITY_FULL with a null identity, the result is six identity fields with
        // null values followed by the four address fields, ten in all, in that order.
        return when (type) {
            Type.ELIGIBILITY -> arrayOf(
                FormField(EligibilityField.MEMBER_ID.id, memberId, NonEmptyStringValidator))
            Type.CONFIRM_IDENTITY -> identityFields(identity)
            Type.CONFIRM_IDENTITY_FULL -> identityFields(identity) + addressFields(shippingAddress)
            Type.CONFIRM_SHIPPING_ADDRESS -> addressFields(shippingAddress)
            Type.TELADOC_REGISTRATION -> teladocFields(teladocUser)
        }
    }

    /**
     * A null identity yields every field with a null value, leaving it to each validator to judge
     * the empty entry.
     */
    private fun identityFields(identity: Identity?) = arrayOf(
        FormField(ConfirmIdentityField.FIRST_NAME.id, identity?.firstName, LengthValidator50),
        FormField(ConfirmIdentityField.LAST_NAME.id, identity?.lastName, LengthValidator50),
        FormField(ConfirmIdentityField.BIRTHDAY.id, identity?.birthday, BirthdayValidator),
        FormField(ConfirmIdentityField.SEX.id, identity?.sex, NonNullValidator),
        FormField(ConfirmIdentityField.PHONE_NUMBER.id, identity?.phone, PhoneNumberValidator),
        FormField(ConfirmIdentityField.EMAIL_ADDRESS.id, identity?.email, EmailAddressValidator)
    )

    private fun addressFields(address: Address?) = arrayOf(
        FormField(ConfirmShippingAddressField.STREET.id, address?.street, LengthValidator100),
        FormField(ConfirmShippingAddressField.CITY.id, address?.city, LengthValidator50),
        FormField(ConfirmShippingAddressField.STATE.id, address?.state, NonNullValidator),
        FormField(ConfirmShippingAddressField.ZIP.id, address?.zip, ZipValidator)
    )

    /**
     * getOrNull gives null for a missing entry instead of throwing; two stored questions, for
     * example, leave SECURITY_QUESTION_3 null.
     */
    private fun teladocFields(user: TeladocUser?) = arrayOf(
        FormField(TeladocRegistrationField.USERNAME.id, user?.username, LengthValidator50),
        FormField(TeladocRegistrationField.PASSWORD.id, user?.password, PasswordValidator),
        FormField(TeladocRegistrationField.SECURITY_QUESTION_1.id, user?.securityQuestions?.getOrNull(0), NonEmptyStringValidator),
        FormField(TeladocRegistrationField.SECURITY_ANSWER_1.id, user?.securityAnswers?.getOrNull(0), AnswerValidator),
        FormField(TeladocRegistrationField.SECURITY_QUESTION_2.id, user?.securityQuestions?.getOrNull(1), NonEmptyStringValidator),
        FormField(TeladocRegistrationField.SECURITY_ANSWER_2.id, user?.securityAnswers?.getOrNull(1), AnswerValidator),
        FormField(TeladocRegistrationField.SECURITY_QUESTION_3.id, user?.securityQuestions?.getOrNull(2), NonEmptyStringValidator),
        FormField(TeladocRegistrationField.SECURITY_ANSWER_3.id, user?.securityAnswers?.getOrNull(2), AnswerValidator)
    )
}

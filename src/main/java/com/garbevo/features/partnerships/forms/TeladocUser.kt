/*
 * Account credentials and member id plus separate lists of security questions and answers, empty
 * by default.
 */
package com.garbevo.features.partnerships.forms

data class TeladocUser(
    val username: String?, val password: String?,
    val memberId: String? = null,
    val securityQuestions: List<String> = arrayListOf(),
    val securityAnswers: List<String> = arrayListOf()
)

package com.garbevo.server_api.partnerships.aetna

/**
 * A security question of the telehealth login and the user's answer to it.
 */
data class SecurityQuestion(val question: String, val answer: String)

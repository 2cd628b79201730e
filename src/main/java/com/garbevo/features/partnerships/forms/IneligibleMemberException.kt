package com.garbevo.features.partnerships.forms

/**
 * Exception thrown when a member is deemed ineligible.
 */
class IneligibleMemberException : Exception()

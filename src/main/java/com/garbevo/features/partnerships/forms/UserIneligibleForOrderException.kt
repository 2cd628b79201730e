package com.garbevo.features.partnerships.forms

/**
 * Exception thrown when a user is ineligible for an order.
 */
class UserIneligibleForOrderException : Exception()

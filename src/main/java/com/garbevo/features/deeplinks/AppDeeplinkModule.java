/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.garbevo.features.deeplinks;

public class AppDeeplinkModule {
}

/*
 * Three fixed source names, one for each app form.
 */
package com.garbevo.server_api.contacts;

public enum ContactSource {
    NOMINATE_APP_FORM,
    PURCHASE_ORDER_APP_FORM,
    PROGRAM_APP_FORM
}

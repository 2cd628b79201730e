/*
 * Subclass of GroupInfo that adds no fields or methods of its own.
 */
package com.garbevo.server_api.groups.search;

public class FindGroupsInfoResponse extends GroupInfo {
}

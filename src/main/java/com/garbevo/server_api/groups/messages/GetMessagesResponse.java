/*
 * Gives a list of group messages its own named type by extending ArrayList.
 */
package com.garbevo.server_api.groups.messages;

import java.util.ArrayList;

public class GetMessagesResponse extends ArrayList<GroupMessage> {
	
	static final long serialVersionUID = 1L;
	
}

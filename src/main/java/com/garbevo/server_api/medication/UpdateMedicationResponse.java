/*
 * Empty response type: the update call reads no fields from the reply.
 */
package com.garbevo.server_api.medication;

public class UpdateMedicationResponse {
}

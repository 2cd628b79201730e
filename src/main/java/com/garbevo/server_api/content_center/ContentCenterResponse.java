package com.garbevo.server_api.content_center;

/**
 * Content list of the content center; no caller loads one.
 */
public class ContentCenterResponse {
}

/*
 * Retrofit endpoints for a group's message feed: loading group details, paging and refreshing
 * messages, posting, editing, deleting, liking and flagging them, plus notification registration
 * and health check-in status. Most methods block and return a parsed body or the raw Response;
 * registerForNotifications alone returns an RxJava Observable, so its request runs when
 * subscribed.
 */
package com.garbevo.server_api.groups;

import com.garbevo.server_api.groups.feed.DataCaptureRequest;
import com.garbevo.server_api.groups.feed.GroupFeedResponse;
import com.garbevo.server_api.groups.messages.GetMessagesResponse;
import com.garbevo.server_api.groups.messages.GroupMessage;
import com.garbevo.server_api.groups.messages.LikeMessageRequest;
import com.garbevo.server_api.groups.messages.MessageMark;
import com.garbevo.server_api.groups.messages.PostMessageRequest;
import com.garbevo.server_api.groups.messages.RegisterForNotificationsRequest;
import com.garbevo.server_api.groups.messages.RegisterForNotificationsResponse;

import java.util.UUID;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GroupMessagesApi {

    @GET("/group/{group_id}/details")
    GroupFeedResponse getGroupFeed(@Path("group_id") UUID groupId,
                                   @Query("deviceId") UUID deviceId);

    /**
     * editMessage takes the message id as a String, while getMessage and flagMessage take a UUID
     * for the same path.
     */
    @PATCH("/groups-message/group/messages/{messageId}")
    Response editMessage(@Path("messageId") String messageId, @Body PostMessageRequest request);

    /**
     * Same path as getUpdatedMessages; this one sends until instead of since, so the two differ
     * only in which date bound the server receives.
     */
    @GET("/groups-message/group/messages")
    GetMessagesResponse getMessagesList(@Query("groupId") UUID groupId, @Query("deviceId") UUID deviceId, @Query("until") String date, @Query("limit") int limit);

    @GET("/groups-message/group/messages")
    GetMessagesResponse getUpdatedMessages(@Query("groupId") UUID groupId, @Query("deviceId") UUID deviceId, @Query("since") String date, @Query("limit") int limit);

    /**
     * groupId goes in the query rather than the body, so the same PostMessageRequest type also
     * serves editMessage.
     */
    @POST("/groups-message/group/messages")
    Response postMessage(@Query("groupId") UUID groupId, @Body PostMessageRequest request);

    @GET("/groups-message/group/messages/{messageId}")
    GroupMessage getMessage(@Path("messageId") UUID messageId);

    @DELETE("/groups-message/group/messages/{messageId}")
    Response deleteMessage(@Path("messageId") String messageId, @Query("deviceId") UUID deviceId);

    /**
     * Like and unlike share the LikeMessageRequest body and each returns a GroupMessage.
     */
    @POST("/group/message/like")
    GroupMessage likeMessage(@Body LikeMessageRequest request);

    @POST("/group/message/unlike")
    GroupMessage unlikeMessage(@Body LikeMessageRequest request);

    @GET("/groups-message/group/messages/blocked")
    GetMessagesResponse getBlockedMessages(@Query("groupId") UUID groupId, @Query("deviceId") UUID deviceId);

    /**
     * Posts to the single-message path; flag carries the MessageMark enum name and formBody is
     * sent as the request body.
     */
    @POST("/groups-message/group/messages/{messageId}")
    Response flagMessage(@Path("messageId") UUID messageId, @Query("deviceId") UUID deviceId, @Query("flag") MessageMark messageMark, @Body String formBody);

    @POST("/notification/register")
    Observable<RegisterForNotificationsResponse> registerForNotifications(@Body RegisterForNotificationsRequest request);

    @POST("/groups-manage/group/{group_id}/healthcheckin")
    Response dataCaptureStatus(@Path("group_id") UUID groupId, @Body DataCaptureRequest request);
}

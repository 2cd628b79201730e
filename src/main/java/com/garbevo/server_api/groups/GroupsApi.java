/*
 * Retrofit endpoints for groups: search, details and roles, the join flow, membership management,
 * health stats, metadata, thermometer delivery and invitations. Several paths are declared twice
 * with different signatures, such as a blocking and an Observable form of the same GET, or
 * overloads that differ by an optional query or by request body type. Blocking methods return
 * parsed bodies or raw Response; Observable methods send their request when subscribed.
 */
package com.garbevo.server_api.groups;

import com.garbevo.features.group.details.thermometers.model.ThermometerConfirmationRequest;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementResponse;
import com.garbevo.features.group.search.model.FoundGroup;
import com.garbevo.server_api.groups.invite.AcknowledgeResponse;
import com.garbevo.server_api.groups.invite.CreateInvitationRequest;
import com.garbevo.server_api.groups.invite.CreatedInvitationResponse;
import com.garbevo.server_api.groups.invite.LoadInvitationResponse;
import com.garbevo.server_api.groups.join.CreateOrderRequest;
import com.garbevo.server_api.groups.join.GroupJoinFlowResponse;
import com.garbevo.server_api.groups.join.GroupMeta;
import com.garbevo.server_api.groups.join.JoinGroupRequest;
import com.garbevo.server_api.groups.join.JoinGroupResponse;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.server_api.groups.manage.GroupMemberActionsResponse;
import com.garbevo.server_api.groups.manage.GroupMembershipsRequest;
import com.garbevo.server_api.groups.manage.GroupMembershipsResponse;
import com.garbevo.server_api.groups.manage.GroupNominateRequest;
import com.garbevo.server_api.groups.manage.GroupSubscriptionEntry;
import com.garbevo.server_api.groups.manage.ManageMembershipRequest;
import com.garbevo.server_api.groups.manage.ManageMembershipResponse;
import com.garbevo.server_api.groups.manage.UpdateMembershipRequest;
import com.garbevo.server_api.groups.search.FindGroupsInfoResponse;
import com.garbevo.server_api.groups.search.FindGroupsRequest;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

import java.util.List;
import java.util.UUID;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

public interface GroupsApi {

    /**
     * Deprecated lookup by coordinates; lat and lng are sent as the latitude and longitude
     * queries.
     */
    @Deprecated
    @GET("/group/autojoin")
    List<FindGroupsInfoResponse> getGeoGroups(@Query("latitude") double lat, @Query("longitude") double lng);

    @GET("/groups-search/group/")
    List<FindGroupsInfoResponse> getGroups(@QueryMap FindGroupsRequest request);

    @GET("/groups-search/group/")
    Observable<List<FoundGroup>> searchObservable(@QueryMap FindGroupsRequest request);

    @GET("/groups-search/group/{groupId}")
    FindGroupsInfoResponse getGroupInfo(@Path("groupId") UUID groupId);

    /**
     * Unlike most endpoints here, the three queries use snake_case names; deviceSupported is sent
     * as device_compatible.
     */
    @GET("/ecomm/flow/fluency")
    GroupJoinFlowResponse getGroupJoinFlow(
            @Query("device_id") UUID deviceId,
            @Query("group_id") UUID groupId,
            @Query("device_compatible") boolean deviceSupported);

    @GET("/group/roles/{group_id}")
    List<Role> getGroupRoles(@Path("group_id") UUID groupId, @Query("context") String context);

    /**
     * This overload leaves the context query parameter out of the URL.
     */
    @GET("/group/roles/{group_id}")
    List<Role> getGroupRoles(@Path("group_id") UUID groupId);

    /**
     * Two joinGroup overloads: this one posts to /group/join, the ManageMembershipRequest one to
     * the groups-manage membership path, and Java picks by the argument's static type.
     */
    @POST("/group/join")
    JoinGroupResponse joinGroup(@Body JoinGroupRequest request);

    @POST("/groups-manage/group/membership")
    ManageMembershipResponse joinGroup(@Body ManageMembershipRequest request);

    @POST("/groups-manage/group/memberships")
    GroupMembershipsResponse joinGroupBulk(@Body GroupMembershipsRequest request);

    @GET("/groups-manage/group/{groupId}")
    GroupMemberActionsResponse getMemberActions(
            @Path("groupId") UUID groupId,
            @Query("deviceId") UUID deviceId);

    /**
     * Leaving deletes by membership id, not by group or device.
     */
    @DELETE("/groups-manage/group/membership/{membershipId}")
    Response leaveGroup(@Path("membershipId") UUID membershipId);

    /**
     * Membership changes go in the body; the path carries no id.
     */
    @PATCH("/groups-manage/group/membership")
    Response updateSubscription(@Body UpdateMembershipRequest request);

    @GET("/groups-manage/group/{group_id}/{device_id}")
    List<GroupSubscriptionEntry> getGroupSubscriptions(
            @Path("group_id") UUID groupId,
            @Path("device_id") UUID deviceId);

    @GET("/groups-stats/group/{groupId}/health")
    GroupStatsResponse getGroupStats(@Path("groupId") UUID groupId);

    @Deprecated
    @POST("/groups-manage/group/nominance")
    Response nominateGroup(@Body GroupNominateRequest request);

    /**
     * Same GET as getGroupMeta; this form defers the request until subscription.
     */
    @GET("/group/{group_id}/meta")
    Observable<GroupMeta> getGroupMetaObservable(@Path("group_id") UUID groupId);

    @GET("/group/{group_id}/meta")
    GroupMeta getGroupMeta(@Path("group_id") UUID groupId);

    /**
     * client=mobile is fixed in the path string, so every call sends it.
     */
    @GET("/group/{group_id}/therm_delivery?client=mobile")
    List<ThermometerManagementResponse> getThermDeliveryList(@Path("group_id") UUID groupId);

    /**
     * The same therm_delivery path serves GET for the list, PUT for confirmation and POST for a
     * new order; only the method differs.
     */
    @PUT("/group/{group_id}/therm_delivery")
    Response sendThermConfirmation(@Path("group_id") UUID groupId, @Body ThermometerConfirmationRequest request);

    /**
     * CreateOrderRequest here is the groups.join type, not the commerce one used by CommerceApi.
     */
    @POST("/group/{group_id}/therm_delivery")
    Response createThermometerOrder(@Path("group_id") UUID groupId, @Body CreateOrderRequest request);

    @Deprecated
    @POST("/groups-invite/invitation")
    CreatedInvitationResponse createInvitation(@Body CreateInvitationRequest request);

    /**
     * The .json suffix is part of the path.
     */
    @Deprecated
    @GET("/groups-invite/invitation/{invitationId}.json")
    LoadInvitationResponse loadGroupInvitation(@Path("invitationId") UUID invitationId);

    /**
     * The invitation id fills inviteId, and body is sent as the request body.
     */
    @Deprecated
    @POST("/groups-invite/invitation/{inviteId}/acceptor/{acceptorId}")
    AcknowledgeResponse acknowledgeGroupInvitation(@Path("inviteId") UUID invitationId,
                                                   @Path("acceptorId") UUID acceptorId,
                                                   @Body String body);
}

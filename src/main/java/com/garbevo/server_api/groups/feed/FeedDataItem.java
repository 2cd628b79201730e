/*
 * Holds one entry of a group feed: a type tag plus one payload slot per kind of entry.
 * FeedDataItemDeserializer creates it, sets the type first, then fills at most one payload field
 * chosen by that type, so every other payload field stays null. Callers check getType() to know
 * which getter carries data. For TOKEN_EXPIRED no payload is set, and for a type string the enum
 * does not know, both the type and every payload are null.
 */
package com.garbevo.server_api.groups.feed;

import java.util.List;

public class FeedDataItem {

    /**
     * Null when the incoming type string matched no FeedDataType, in which case no payload field
     * is filled either.
     */
    private FeedDataType type;
    private PromoData promoData;
    private SummaryData summaryData;
    /**
     * Filled from the alerts array nested inside the data object, not from data itself as the
     * other payloads are.
     */
    private List<AlertData> alerts;
    /**
     * The fields carry no SerializedName keys, so they are meant to be filled through the setters
     * by the deserializer rather than matched by name.
     */
    private TitledTextData titledTextData;
    private MessageData messageData;
    private VariableHeightPromo variableHeightPromo;
    private NurseNoteData nurseNoteData;
    private GhostData ghostData;
    private ThermometerOrders thermometerOrders;
    private OrderStatusData orderStatusData;

    public FeedDataType getType() {
        return type;
    }

    public void setType(FeedDataType type) {
        this.type = type;
    }

    public PromoData getPromoData() {
        return promoData;
    }

    public void setPromoData(PromoData promoData) {
        this.promoData = promoData;
    }

    public SummaryData getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(SummaryData summaryData) {
        this.summaryData = summaryData;
    }

    public List<AlertData> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<AlertData> alerts) {
        this.alerts = alerts;
    }

    public void setTitledTextData(TitledTextData titledTextData) {
        this.titledTextData = titledTextData;
    }

    public TitledTextData getTitledTextData() {
        return titledTextData;
    }

    public MessageData getMessageData() {
        return messageData;
    }

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    public void setVariableHeightPromo(VariableHeightPromo variableHeightPromo) {
        this.variableHeightPromo = variableHeightPromo;
    }

    public VariableHeightPromo getVariableHeightPromo() {
        return this.variableHeightPromo;
    }

    public void setNurseNoteData(NurseNoteData nurseNoteData) {
        this.nurseNoteData = nurseNoteData;
    }

    public NurseNoteData getNurseNoteData() {
        return nurseNoteData;
    }

    public GhostData getGhostData() {
        return ghostData;
    }

    public void setGhostData(GhostData ghostData) {
        this.ghostData = ghostData;
    }

    public ThermometerOrders getThermometerOrders() {
        return thermometerOrders;
    }

    public void setThermometerOrders(final ThermometerOrders thermometerOrders) {
        this.thermometerOrders = thermometerOrders;
    }

    public OrderStatusData getOrderStatusData() {
        return orderStatusData;
    }

    public void setOrderStatusData(OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }
}

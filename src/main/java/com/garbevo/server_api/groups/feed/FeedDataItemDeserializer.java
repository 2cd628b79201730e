/*
 * Turns one raw feed JSON object into a FeedDataItem by reading its type key and decoding its data
 * key into the payload class that type selects. The type goes through the deserialization context,
 * so whichever FeedDataType conversion the Gson instance has registered, such as
 * FeedDataTypeAdapter, decides how the string maps to the enum. Each payload is decoded through
 * the context too, so nested classes use the same Gson setup.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

public class FeedDataItemDeserializer implements JsonDeserializer<FeedDataItem> {

    @Override
    public FeedDataItem deserialize(final JsonElement json,
                                    final Type typeOfT,
                                    final JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, so each feed entry must
        // arrive as an object.
        JsonObject obj = json.getAsJsonObject();

        FeedDataType type = context.deserialize(obj.get("type"), FeedDataType.class);
        JsonElement data = obj.get("data");

        FeedDataItem feedDataItem = new FeedDataItem();
        // The type is stored before the switch so entries with no payload, like TOKEN_EXPIRED,
        // still keep their tag.
        feedDataItem.setType(type);

        if (type != null) {
            switch (type) {
                case SUMMARY:
                    feedDataItem.setSummaryData(context.deserialize(data, SummaryData.class));
                    break;
                case PROMO:
                    feedDataItem.setPromoData(context.deserialize(data, PromoData.class));
                    break;
                case ALERTS: {
                    // A TypeToken keeps the generic List<AlertData> type that a plain class
                    // literal would lose to erasure.
                    Type alertsType = new TypeToken<List<AlertData>>() {
                    }.getType();
                    // For ALERTS, data must be an object whose alerts key holds the array; it is
                    // unwrapped one level, e.g. {"alerts":[...]}.
                    List<AlertData> alerts = context.deserialize(data.getAsJsonObject().get("alerts"), alertsType);
                    feedDataItem.setAlerts(alerts);
                    break;
                }
                case TITLED_TEXT:
                    feedDataItem.setTitledTextData(context.deserialize(data, TitledTextData.class));
                    break;
                case MESSAGES:
                    feedDataItem.setMessageData(context.deserialize(data, MessageData.class));
                    break;
                case VARIABLE_HEIGHT_PROMO:
                    feedDataItem.setVariableHeightPromo(context.deserialize(data, VariableHeightPromo.class));
                    break;
                case NURSE_NOTE:
                    feedDataItem.setNurseNoteData(context.deserialize(data, NurseNoteData.class));
                    break;
                case GHOST:
                    feedDataItem.setGhostData(context.deserialize(data, GhostData.class));
                    break;
                case THERMOMETER_MANAGEMENT:
                    feedDataItem.setThermometerOrders(context.deserialize(data, ThermometerOrders.class));
                    break;
                case ORDER_STATUS:
                    feedDataItem.setOrderStatusData(context.deserialize(data, OrderStatusData.class));
                    break;
                // Token-expired entries carry no payload; only the type is recorded.
                case TOKEN_EXPIRED:
                    break;
            }
        } else {
            // Unknown types are logged with the raw type value and the whole element instead of
            // throwing, so one unrecognized entry does not fail the whole feed.
            Timber.w("unknown feed item type: %s, while parsing element: %s", obj.get("type"), obj);
        }

        return feedDataItem;
    }

}

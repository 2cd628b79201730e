/*
 * Converts an operation outcome to and from an android.os.Message, so operations can post results
 * to a Handler and the receiver can rebuild them. createMessage packs the operation id into what,
 * success into arg1 and an optional Bundle into the message data; from reads the same three fields
 * back into a result that cannot be changed.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

public class OperationResult {
    /**
     * These are the arg1 codes, and from() treats only 0 as success, so any other arg1 value reads
     * as failure.
     */
    private static final int SUCCESS = 0;
    private static final int FAILURE = -1;

    private int operationId;
    private boolean success;
    private Bundle data;

    public static Message createMessage(int operationId, boolean success){
        return createMessage(operationId, success, null);
    }

    public static Message createMessage(int operationId, boolean success, @Nullable Bundle data){
        // Message.obtain takes a message from the shared pool rather than always allocating a new
        // one.
        Message msg = Message.obtain();
        msg.what = operationId;
        msg.arg1 = success ? SUCCESS : FAILURE;
        msg.setData(data);
        return msg;
    }

    public static OperationResult from(@NonNull Message msg){
        OperationResult result = new OperationResult();
        result.operationId = msg.what;
        result.success = msg.arg1 == SUCCESS;
        // Message.getData lazily creates an empty Bundle when none was set, so a message built
        // with null data still gives a non-null bundle here.
        result.data = msg.getData();
        return result;
    }

    private OperationResult() {
    }

    public int getOperationId() {
        return operationId;
    }

    public boolean isSuccess() {
        return success;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "OperationResult {operationId=%d success=%b}", operationId, success);
    }
}

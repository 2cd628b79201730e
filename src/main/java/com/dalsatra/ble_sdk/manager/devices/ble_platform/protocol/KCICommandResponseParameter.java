/*
 * Describes one field of a command's reply: a name and a Payload that knows the field's byte width
 * and how to render those bytes as text. KCICommand.getParsedResponse() lays fields out back to
 * back, adding each size() to the read offset, so each width must match what the device sends. The
 * nested Builder sets name and decoder; successResponse() supplies the common one-byte result
 * field.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import com.dalsatra.ble_sdk.utils.UnsignedByteInteger;

import java.util.Locale;

public class KCICommandResponseParameter {

    private String name;
    private Payload payload;

    public String getName() {
        return name;
    }

    public Payload getPayload() {
        return payload;
    }

    public static Builder response() {
        return new Builder();
    }

    public static KCICommandResponseParameter successResponse() {
        return KCICommandResponseParameter.response()
                .name("result")
                .asSuccessFail()
                .build();
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Builder {

        private KCICommandResponseParameter descriptor;

        public Builder() {
            descriptor = new KCICommandResponseParameter();
        }

        public Builder name(String name) {
            descriptor.setName(name);
            return this;
        }

        public Builder asLsbInteger(int lengthInBytes) {
            descriptor.setPayload(new IntegerPayload(lengthInBytes, true));
            return this;
        }

        public Builder asMsbInteger(int lengthInBytes) {
            descriptor.setPayload(new IntegerPayload(lengthInBytes, false));
            return this;
        }

        /**
         * Width 1 makes byte order irrelevant; big-endian is used only to pick a decoder.
         */
        public Builder asByteInteger() {
            descriptor.setPayload(new IntegerPayload(1, false));
            return this;
        }

        public Builder asString(int lengthInBytes) {
            descriptor.setPayload(new StringPayload(lengthInBytes));
            return this;
        }

        public Builder asSuccessFail() {
            descriptor.setPayload(new SuccessFailPayload());
            return this;
        }

        public KCICommandResponseParameter build() {
            return descriptor;
        }
    }

    interface Payload {
        int size();
        String from(byte[] bytes, int position);
    }

    private static class IntegerPayload implements Payload {

        int length;
        boolean lsb;

        IntegerPayload(int lengthInBytes, boolean LSB) {
            this.length = lengthInBytes;
            this.lsb = LSB;
        }

        /**
         * Copies exactly length bytes starting at position, then prints the decoded unsigned value
         * in decimal. A reply too short for the field makes arraycopy throw.
         */
        @Override
        public String from(byte[] bytes, int position) {
            byte[] bValue= new byte[length];
            System.arraycopy(bytes, position, bValue, 0, length);

            UnsignedByteInteger value = lsb
                    ? UnsignedByteInteger.fromLSB(bValue)
                    : UnsignedByteInteger.fromMSB(bValue);
            return String.format(Locale.US, "%d", value.value());
        }

        @Override
        public int size() {
            return length;
        }
    }

    private static class StringPayload implements Payload {

        int length;

        StringPayload(int lengthInBytes) {
            this.length = lengthInBytes;
        }

        @Override
        public String from(byte[] bytes, int position) {
            // Decodes length bytes with the platform default charset, so trailing padding bytes
            // stay in the text.
            return new String(bytes, position, length);
        }

        @Override
        public int size() {
            return length;
        }
    }

    private static class SuccessFailPayload implements Payload {

        @Override
        public String from(byte[] bytes, int position) {
            // Only a zero byte means success; every non-zero byte is reported as "Fail".
            return bytes[position] == 0 ? "Success" : "Fail";
        }

        @Override
        public int size() {
            return 1;
        }
    }
}

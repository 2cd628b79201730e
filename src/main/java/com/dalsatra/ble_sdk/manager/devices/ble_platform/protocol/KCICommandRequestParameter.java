/*
 * Describes one editable argument of a command: a name, a hint, an optional list of suggested
 * values, the current value as text, and a Payload strategy that encodes that text into bytes.
 * Instances are built through the nested Builder and are changed later only through setValue().
 * getPayload() encodes whatever value is current at call time, and KCICommand concatenates these
 * bytes. Encoders cover a single byte, a text string, a temperature unit and a fixed-width
 * unsigned integer in either byte order.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import com.dalsatra.ble_sdk.manager.settings.TemperatureUnit;
import com.dalsatra.ble_sdk.utils.UnsignedByteInteger;

import java.util.Arrays;

public class KCICommandRequestParameter {

    private String name;
    private String hint;
    private String value;
    private String[] values;
    private Payload payload;

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Throws if no payload encoder was set on the builder.
     */
    public byte[] getPayload() {
        return payload.getValue(value);
    }

    /**
     * Decimal is tried first and hexadecimal only when that fails. So "10" is ten, not sixteen,
     * while "1f" becomes 31. Text that is neither makes the hex parse throw NumberFormatException.
     */
    private static int parseInt(String s) {
        int i;
        try {
            i = Integer.parseInt(s);
        } catch (Exception e) {
            i = Integer.parseInt(s, 16);
        }
        return i;
    }

    public static Builder param() {
        return new Builder();
    }

    public static class Builder {

        private KCICommandRequestParameter descriptor;

        public Builder() {
            descriptor = new KCICommandRequestParameter();
        }

        public Builder name(String name) {
            descriptor.name = name;
            return this;
        }

        public Builder hint(String hint) {
            descriptor.hint = hint;
            return this;
        }

        public Builder value(String value) {
            descriptor.value = value;
            return this;
        }

        public Builder values(String... values) {
            descriptor.values = values;
            return this;
        }

        public Builder payload(Payload payload) {
            descriptor.payload = payload;
            return this;
        }

        public Builder payloadAsLsbFirst(int lengthInBytes) {
            descriptor.payload = new UnsignedIntPayload(lengthInBytes, true);
            return this;
        }

        public Builder payloadAsMsbFirst(int lengthInBytes) {
            descriptor.payload = new UnsignedIntPayload(lengthInBytes, false);
            return this;
        }

        public Builder payloadAsByte() {
            descriptor.payload = new BytePayload();
            return this;
        }

        public Builder payloadAsString() {
            descriptor.payload = new StringPayload();
            return this;
        }

        public Builder payloadAsTempUnit() {
            descriptor.payload = new UnitPayload();
            return this;
        }

        public KCICommandRequestParameter build() {
            return descriptor;
        }
    }

    private static class BytePayload implements Payload {

        @Override
        public byte[] getValue(String value) {
            // Only the low 8 bits of the parsed number are kept, so "255" and "ff" both give the
            // byte 0xff.
            return new byte[]{(byte) KCICommandRequestParameter.parseInt(value)};
        }
    }

    private static class StringPayload implements Payload {

        @Override
        public byte[] getValue(String value) {
            // Uses the platform default charset; output longer than 20 bytes is cut to its first
            // 20 bytes, which can split a multi-byte character.
            byte[] bytes = value.getBytes();
            return bytes.length > 20 ? Arrays.copyOf(bytes, 20) : bytes;
        }
    }

    private static class UnitPayload implements Payload {

        @Override
        public byte[] getValue(String value) {
            // Accepts "f" or "c" in either case, or a numeric unit id. Text that fails to parse
            // leaves -1, and the lookup below decides whether that is accepted.
            int tmpUnit = -1;
            if ("f".equalsIgnoreCase(value)) {
                tmpUnit = TemperatureUnit.FAHRENHEIT.id;
            } else if ("c".equalsIgnoreCase(value)) {
                tmpUnit = TemperatureUnit.CELSIUS.id;
            } else {
                try {
                    tmpUnit = Integer.parseInt(value);
                } catch (Exception e) {
                    // Nothing to do
                }
            }
            TemperatureUnit unit = TemperatureUnit.valueOfId(tmpUnit);

            if (unit == null) {
                throw new IllegalArgumentException("Unknown unit type: " + value);
            }

            return new byte[]{(byte) tmpUnit};
        }
    }

    /**
     * Encodes the parsed integer through UnsignedByteInteger in the chosen byte order, then widens
     * it to the configured length.
     */
    static class UnsignedIntPayload implements Payload {

        private int length;
        private boolean lsb;

        UnsignedIntPayload(int lengthInBytes, boolean lsb) {
            this.length = lengthInBytes;
            this.lsb = lsb;
        }

        @Override
        public byte[] getValue(String value) {
            byte[] bytes = unsignedValue(value);

            byte[] allBytesUi = bytes;
            // Short results are zero-padded to the fixed length. Little-endian keeps the bytes at
            // the start and big-endian right-aligns them. For length 4 and bytes {0x01, 0x02},
            // this gives {0x01, 0x02, 0x00, 0x00} or {0x00, 0x00, 0x01, 0x02}. Results already at
            // or above the length are returned unchanged.
            if (allBytesUi.length < length) {
                allBytesUi = new byte[length];
                if (lsb) {
                    System.arraycopy(bytes, 0, allBytesUi, 0, bytes.length);
                } else {
                    for (int i = 0; i < bytes.length; i++) {
                        allBytesUi[allBytesUi.length - bytes.length + i] = bytes[i];
                    }
                }
            }

            return allBytesUi;
        }

        private byte[] unsignedValue(String value) {
            if (lsb)
                return UnsignedByteInteger.intoLSB(parseInt(value)).bytes();
            else
                return UnsignedByteInteger.intoMSB(parseInt(value)).bytes();

        }
    }

    public interface Payload {
        byte[] getValue(String value);
    }
}

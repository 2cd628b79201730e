/*
 * Describes one protocol command: its opcode, a label, the request parameters whose values become
 * the outgoing payload, and the response fields used to render a reply as text. Descriptors are
 * assembled through the nested Builder, which collects parameters and response fields in lists and
 * copies them into arrays on build(). getPayload() and getParsedResponse() both walk those arrays
 * in declared order, so that order is the wire layout.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KCICommand {

    byte opCode;
    String name;

    KCICommandRequestParameter[] params;
    KCICommandResponseParameter[] responseParams;

    public byte getOpCode() {
        return opCode;
    }

    public String getName() {
        return name;
    }

    public KCICommandRequestParameter[] getParams() {
        return params;
    }

    /**
     * The payload is each request parameter's bytes concatenated in declaration order; with no
     * parameters it is an empty array, not null.
     */
    public byte[] getPayload() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (KCICommandRequestParameter bl : params) {
            try {
                bos.write(bl.getPayload());
            } catch (IOException e) {
                // ignore
            }
        }
            return bos.toByteArray();
    }

    /**
     * Each response field reads from the running offset and then advances it by its size. For a
     * 1-byte result followed by a 2-byte integer, reads happen at offsets 0 and 1, giving text
     * like "result=Success, count=300".
     */
    public String getParsedResponse(byte[] response) {
        StringBuilder sb = new StringBuilder();

        int position = 0;
        for (KCICommandResponseParameter param : responseParams) {
            if (sb.length() > 0)
                sb.append(", ");

            KCICommandResponseParameter.Payload payload = param.getPayload();
            sb.append(param.getName()).append("=").append(payload.from(response, position));

            position += payload.size();
        }

        return sb.toString();
    }

    public static class Builder {

        private KCICommand descriptor;

        private List<KCICommandRequestParameter> params;
        private List<KCICommandResponseParameter> responseParams;

        public Builder(byte opCode) {
            descriptor = new KCICommand();
            params = new ArrayList<>();
            responseParams = new ArrayList<>();

            descriptor.opCode = opCode;
        }

        public Builder name(String name) {
            // The label takes the opcode set in the constructor as a two-digit hex prefix, so
            // opcode 0x12 and name "reset" give "0x12 reset".
            descriptor.name = String.format(Locale.US, "0x%02x %s", descriptor.opCode, name);
            return this;
        }

        public Builder params(KCICommandRequestParameter... params) {
            for (KCICommandRequestParameter param: params) {
                this.params.add(param);
            }
            return this;
        }

        public Builder responses(KCICommandResponseParameter... responseParams) {
            for (KCICommandResponseParameter param : responseParams) {
                this.responseParams.add(param);
            }

            return this;
        }

        /**
         * Returns the same descriptor instance each time; the arrays hold the parameters collected
         * so far.
         */
        public KCICommand build() {
            descriptor.params = new KCICommandRequestParameter[params.size()];
            params.toArray(descriptor.params);

            descriptor.responseParams = new KCICommandResponseParameter[responseParams.size()];
            responseParams.toArray(descriptor.responseParams);

            return descriptor;
        }
    }

    public static Builder command(byte opCode) {
        return new Builder(opCode);
    }
}

/*
 * Builds the command table for one device family. Each entry pairs a one-byte opcode with a
 * display name, optional request parameters and optional response fields, all put together through
 * the statically imported builders command, param and response. Callers reach the table only
 * through all(), and each call runs every builder chain again and returns a new array. Each entry
 * passes its parameters and responses in the order written here, so reordering them changes what
 * the builders receive for that opcode.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommand;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponseParameter;

import static com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommand.command;
import static com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequestParameter.param;
import static com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponseParameter.response;

/**
 * Holds no fields or instance state, so nothing is shared between calls to all() beyond what the
 * imported builders themselves keep.
 */
public class HerschelCommandDescriptors {

    /**
     * Returns a new array on every call, so a caller that replaces or nulls out slots does not
     * affect what later calls return. Entries are not sorted by opcode: 0x41 follows 0x91, 0x10 to
     * 0x16 come after it, and 0xb4 sits between 0x16 and 0x71. Code that finds a command should
     * therefore match on the opcode rather than on its position in the array. Adding a command
     * means adding one more element to this initializer, since nothing else in this class refers
     * to the array's length or indexes.
     */
    public static KCICommand[] all() {
        // Opcodes above 0x7F wrap when cast to byte, so they are stored as negative values. For
        // example 0x80 becomes -128, 0x82 becomes -126, 0x91 becomes -111 and 0xb4 becomes -76,
        // and any comparison with these opcodes as signed bytes sees the negative numbers. Field
        // widths and byte order are set per field: multi-byte fields use either the Lsb or the Msb
        // variant with a byte count. Examples are 3 for the RTC counter in 0x04 and 0x41, 2 for
        // the temperatures, and 4 for the counters in 0x51 to 0x53. Entries with no parameters or
        // no response fields simply leave out the params or responses call.
        return new KCICommand[]{
                command((byte) 0x01)
                        .name("Reset")
                        .build(),

                command((byte) 0x02)
                        .name("Get Firmware Version")
                        .responses(response().name("major").asByteInteger().build(),
                                response().name("minor").asByteInteger().build(),
                                response().name("bugfix").asByteInteger().build(),
                                response().name("day").asByteInteger().build(),
                                response().name("month").asByteInteger().build(),
                                response().name("year").asByteInteger().build())
                        .build(),

                command((byte) 0x03)
                        .name("Power Down")
                        .build(),

                command((byte) 0x04)
                        .name("Get RTC Counter")
                        .responses(response()
                                .name("seconds")
                                .asMsbInteger(3)
                                .build())
                        .build(),

                command((byte) 0x05)
                        .name("Set RTC")
                        .params(param().name("year").hint("year: 17").payloadAsByte().build(),
                                param().name("month").hint("month: 12").payloadAsByte().build(),
                                param().name("day").hint("day: 30").payloadAsByte().build(),
                                param().name("hour").hint("hour: 17").payloadAsByte().build(),
                                param().name("minute").hint("minute: 50").payloadAsByte().build(),
                                param().name("second").hint("second: 30").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x06)
                        .name("Get RTC")
                        .responses(
                                response().name("year").asByteInteger().build(),
                                response().name("month").asByteInteger().build(),
                                response().name("day").asByteInteger().build(),
                                response().name("hour").asByteInteger().build(),
                                response().name("minute").asByteInteger().build(),
                                response().name("second").asByteInteger().build())
                        .build(),

                command((byte) 0x08)
                        .name("Get Serial Number")
                        .responses(response()
                                .name("s/n")
                                .asString(16)
                                .build())
                        .build(),

                command((byte) 0x09)
                        .name("Clear all Configurations")
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x0a)
                        .name("Get Battery Voltage")
                        .responses(response().name("v*100").asMsbInteger(2).build())
                        .build(),

                command((byte) 0x0c)
                        .name("Set Inactivity Timeout")
                        .params(param().name("timeout").hint("Timeout [Seconds]  (0 - Disable)").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x0E)
                        .name("Get Configuration Parameters Version")
                        .responses(response()
                                .name("version")
                                .asByteInteger()
                                .build())
                        .build(),

                command((byte) 0x0F)
                        .name("Set Configuration Parameters Version")
                        .params(param().name("Version").hint("Version: [number]").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x30)
                        .name("Get Ble Name")
                        .responses(response()
                                .name("name")
                                .asString(16)
                                .build())
                        .build(),

                command((byte) 0x31)
                        .name("Set Ble Name")
                        .params(param().name("name").hint("Device Name").payloadAsString().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x32)
                        .name("Get BLE address")
                        .build(),

                command((byte) 0x33)
                        .name("Power Modulation Control")
                        .params(param().name("On / Off").hint("0 is off, 1 is on").payloadAsByte().build())
                        .build(),

                command((byte) 0x34)
                        .name("Get Advertisement Interval")
                        .responses(response()
                                .name("ms")
                                .asLsbInteger(2)
                                .build())
                        .build(),

                command((byte) 0x35)
                        .name("Set Advertising Interval")
                        .params(param().name("ms").hint("ms").payloadAsLsbFirst(2).build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x36)
                        .name("Get Beacon Configuration")
                        .responses(response().name("period(10ms)").asLsbInteger(2).build(),
                                response().name("interval(10ms)").asLsbInteger(2).build(),
                                response().name("duration (minutes)").asLsbInteger(2).build())
                        .build(),

                command((byte) 0x37)
                        .name("Set Beacon Configuration")
                        .params(param()
                                        .name("period")
                                        .hint("period: number * 10ms")
                                        .payloadAsLsbFirst(2)
                                        .build()
                                , param()
                                        .name("interval")
                                        .hint("interval: number * 10ms")
                                        .payloadAsLsbFirst(2)
                                        .build()
                                , param()
                                        .name("duration")
                                        .hint("minutes")
                                        .payloadAsLsbFirst(2)
                                        .build()
                        )
                        .build(),

                command((byte) 0x40)
                        .name("Get Number Of Cached Readings")
                        .responses(response().name("temps in cache").asByteInteger().build())
                        .build(),


                command((byte) 0x44)
                        .name("Clear Cache")
                        .build(),

                command((byte) 0x50)
                        .name("High Water Mark")
                        .responses(response().name("Max number of stored readings").asByteInteger().build())
                        .build(),

                command((byte) 0x51)
                        .name("Total Number Readings Taken")
                        .responses(response().name("Number").asLsbInteger(4).build())
                        .build(),

                command((byte) 0x52)
                        .name("Number Battery Replacements")
                        .responses(response().name("Number").asLsbInteger(4).build())
                        .build(),

                command((byte) 0x53)
                        .name("Number Of Power Cycles")
                        .responses(response().name("Number").asLsbInteger(4).build())
                        .build(),

                command((byte) 0x73)
                        .name("Display Test")
                        .build(),

                command((byte) 0x80)
                        .name("Bip")
                        .params(param().name("Bip Time [10*mS]").hint("Bip Time [10*mS]").payloadAsByte().build())
                        .build(),

                command((byte) 0x82)
                        .name("Get Mute Mode")
                        .responses(response().name("Mute Enabled (0 false, 1 true):").asByteInteger().build())
                        .build(),

                command((byte) 0x83)
                        .name("Set Mute Mode")
                        .params(param().name("Enable").hint("0x00 disable, 0x01 enable").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x91)
                        .name("Get Device Mode")
                        .responses(response().name("(00=User, FF=Manufacture) mode").asByteInteger().build())
                        .build(),

                command((byte) 0x41)
                        .name("Get Cached Temperature Record")
                        .responses(
                                response().name("sample").asByteInteger().build(),
                                response().name("rtc counter").asMsbInteger(3).build(),
                                response().name("temp * 100").asMsbInteger(2).build()
                        )
                        .build(),

                command((byte) 0x10)
                        .name("Get Emissivity")
                        .responses(response().name("emissivity").asLsbInteger(2).build())
                        .build(),

                command((byte) 0x12)
                        .name("Get Ambient Temp")
                        .responses(response().name("temp (*100)").asMsbInteger(2).build())
                        .build(),

                command((byte) 0x13)
                        .name("Get Object Temp")
                        .responses(response().name("temp (*100)").asMsbInteger(2).build())
                        .build(),

                command((byte) 0x15)
                        .name("Get Raw Ambient and Object temps")
                        .responses(response().name("Raw Ambient temp (no compensation)").asLsbInteger(2).build(),
                                response().name("Object temp (no compensation)").asLsbInteger(2).build())
                        .build(),

                command((byte) 0x16)
                        .name("Set Compensation Parameters")
                        .params(param().name("A").hint("a * 100").payloadAsMsbFirst(2).build(),
                                param().name("B").hint("b * 100").payloadAsMsbFirst(2).build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0xb4)
                        .name("Get Temperature Source")
                        .responses(response().name("Temp Source[0-Oral, 1-Armpit, 2-Rectal, 3-Ear]").asByteInteger().build())
                        .build(),

                command((byte) 0x71)
                        .name("Set Display ON/OFF")
                        .params(param().name("ON/Off").hint("0x00: OFF, 0x01: ON").payloadAsByte().build())
                        .build(),

                command((byte) 0x72)
                        .name("Set Display Value")
                        .params(param().name("App Display Control").hint("0x00 Thermometer, 0x01 Smartphone").payloadAsByte().build(),
                                param().name("Value Type").hint("0x00 4 digits, 0x01 Predefined words").payloadAsByte().build(),
                                param().name("Dot On/Off").hint("0x00 Off, 0x01 On").payloadAsByte().build(),
                                param().name("Units").hint("0x00 None, 0x01 C, 0x02 F, 0x03 C and F").payloadAsByte().build(),
                                param().name("Battery").hint("0x00 None, 0x10 0%, 0x11 33%, 0x12 66%, 0x13 100%").payloadAsByte().build(),
                                param().name("Smiley").hint("0x00 None, 0x01 \uD83D\uDE0A, 0x02 \uD83D\uDE10, 0x03\uD83D\uDE15").payloadAsByte().build(),
                                // the symbols payload is always four zero bytes, whatever the input
                                param().name("Symbols(Most Significant Symbol first)").hint("0x00 to 0x09 : Numbers, 0x0a to 0x20 : Letters").payload(v -> new byte[4]).build()
                        )
                        .build(),

                command((byte) 0x74)
                        .name("Set Smileys Threshold")
                        .params(param().name("Low Ear").hint("Low ear: 30 + val/10").payloadAsByte().build(),
                                param().name("Low Oral").hint("Low oral: 30 + val/10").payloadAsByte().build(),
                                param().name("Low Armpit").hint("Low armpit: 30 + val/10").payloadAsByte().build(),
                                param().name("Low Rectal").hint("Low rectal: 30 + val/10").payloadAsByte().build(),
                                param().name("Mid Ear").hint("Mid ear: 30 + val/10").payloadAsByte().build(),
                                param().name("Mid Oral").hint("Mid oral: 30 + val/10").payloadAsByte().build(),
                                param().name("Mid Armpit").hint("Mid armpit: 30 + val/10").payloadAsByte().build(),
                                param().name("Mid Rectal").hint("Mid rectal: 30 + val/10").payloadAsByte().build(),
                                param().name("High Ear").hint("High ear: 30 + val/10").payloadAsByte().build(),
                                param().name("High Oral").hint("High oral: 30 + val/10").payloadAsByte().build(),
                                param().name("High Armpit").hint("High armpit: 30 + val/10").payloadAsByte().build(),
                                param().name("High Rectal").hint("High rectal: 30 + val/10").payloadAsByte().build()
                        )
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),

                command((byte) 0x75)
                        .name("Set App Label Treshold")
                        .params(param().name("threshold").hint("threshold(number of cached temps)").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build()
        };
    }
}

/*
 * Declares the command catalogue for the Galileo KCI protocol as data, with no logic of its own.
 * Each entry is built through the KCICommand builder from an opcode byte and a display name.
 * Request parameters are added with params(...), each with a name, a hint and a payload encoding:
 * a single byte, a string, or LSB-first with a numeric argument. Response fields are added with
 * responses(...), each a byte integer, an MSB or LSB integer with a numeric argument, a string
 * with a numeric argument, or the shared successResponse(). Parameters and fields are listed in
 * the order the builder receives them.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommand;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequestParameter;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponseParameter;

/**
 * Holds no state. The only member is the static all(), so the class is never instantiated in order
 * to be used.
 */
public class GalileoCommandDescriptors {

    /**
     * Builds a new array on every call by running each builder chain again. Array order is not
     * opcode order: 0x45 comes after 0x91, and 0xB3 and 0xB4 come last, so callers that need an
     * opcode must match on it rather than on the index. Some entries declare neither params nor
     * responses, for example 0x01, 0x0b and 0x44. Some setters declare successResponse() (0x05,
     * 0x0c, 0x31), while others declare no response at all (0x33, 0x37, 0x80).
     */
    public static KCICommand[] all() {
        return new KCICommand[] {
                KCICommand.command((byte) 0x01)
                        .name("Reset")
                        .build(),

                KCICommand.command((byte) 0x02)
                        .name("Get Firmware Version")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("major").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("minor").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("bugfix").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("day").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("month").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("year").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x03)
                        .name("Power Down")
                        .build(),

                KCICommand.command((byte) 0x04)
                        .name("Get RTC Counter")
                        .responses(KCICommandResponseParameter.response()
                                .name("seconds").asMsbInteger(3).build()
                        ).build(),

                KCICommand.command((byte) 0x05)
                        .name("Set RTC")
                        .params(
                                KCICommandRequestParameter.param().name("year").hint("year: 17").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("month").hint("month: 12").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("day").hint("day: 30").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("hour").hint("hour: 17").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("minute").hint("minute: 50").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("second").hint("second: 30").payloadAsByte().build()
                        )
                        .responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x06)
                        .name("Get RTC")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("year").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("month").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("day").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("hour").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("minute").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("second").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x08)
                        .name("Get Serial Number")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("s/n").asString(16).build()
                        ).build(),

                KCICommand.command((byte) 0x09)
                        .name("Clear all Configurations")
                        .responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x0a)
                        .name("Get Battery Voltage")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("v*100").asMsbInteger(2).build()
                        ).build(),

                KCICommand.command((byte) 0x0b)
                        .name("Get Calibration Params")
                        .build(),

                KCICommand.command((byte) 0x0c)
                        .name("Set Inactivity Timeout")
                        .params(KCICommandRequestParameter.param()
                                .name("timeout").hint("Timeout [Seconds]  (0 - Disable)").payloadAsByte().build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x0e)
                        .name("Get Configuration Parameters Version")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("version").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x0f)
                        .name("Set Configuration Parameters Version")
                        .params(KCICommandRequestParameter.param()
                                .name("Version").hint("Version: [number]").payloadAsByte().build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x30)
                        .name("Get Ble Name")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("name").asString(16).build()
                        ).build(),

                KCICommand.command((byte) 0x31)
                        .name("Set Ble Name")
                        .params(KCICommandRequestParameter.param()
                                .name("name").hint("Device Name").payloadAsString().build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x32)
                        .name("Get BLE address")
                        .build(),

                KCICommand.command((byte) 0x33)
                        .name("Power Modulation Control")
                        .params(KCICommandRequestParameter.param()
                                .name("On / Off").hint("0 is off, 1 is on").payloadAsByte().build()
                        ).build(),

                KCICommand.command((byte) 0x34)
                        .name("Get Advertisement Interval")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("ms").asLsbInteger(2).build()
                        ).build(),

                KCICommand.command((byte) 0x35)
                        .name("Set Advertising Interval")
                        .params(KCICommandRequestParameter.param()
                                .name("ms").hint("ms").payloadAsLsbFirst(2).build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x36)
                        .name("Get Beacon Configuration")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("period(10ms)").asLsbInteger(2).build(),
                                KCICommandResponseParameter.response()
                                        .name("interval(10ms)").asLsbInteger(2).build(),
                                KCICommandResponseParameter.response()
                                        .name("duration (minutes)").asLsbInteger(2).build()
                        ).build(),

                KCICommand.command((byte) 0x37)
                        .name("Set Beacon Configuration")
                        .params(
                                KCICommandRequestParameter.param().name("period").hint("period: number * 10ms").payloadAsLsbFirst(2).build(),
                                KCICommandRequestParameter.param().name("interval").hint("interval: number * 10ms").payloadAsLsbFirst(2).build(),
                                KCICommandRequestParameter.param().name("duration").hint("minutes").payloadAsLsbFirst(2).build()
                        ).build(),

                KCICommand.command((byte) 0x40)
                        .name("Get Number Of Cached Readings")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("temps in cache").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x44)
                        .name("Clear Cache")
                        .build(),

                KCICommand.command((byte) 0x50)
                        .name("High Water Mark")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Max number of stored readings").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x51)
                        .name("Total Number Readings Taken")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Number").asLsbInteger(4).build()
                        ).build(),

                KCICommand.command((byte) 0x52)
                        .name("Number Battery Replacements")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Number").asLsbInteger(4).build()
                        ).build(),

                KCICommand.command((byte) 0x53)
                        .name("Number Of Power Cycles")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Number").asLsbInteger(4).build()
                        ).build(),

                KCICommand.command((byte) 0x73)
                        .name("Display Test")
                        .build(),

                KCICommand.command((byte) 0x80)
                        .name("Bip")
                        .params(
                                KCICommandRequestParameter.param()
                                        .name("Bip Time [10*mS]").hint("Bip Time [10*mS]").payloadAsByte().build()
                        ).build(),

                KCICommand.command((byte) 0x82)
                        .name("Get Mute Mode")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Mute Enabled (0 false, 1 true):").asByteInteger().build()
                        ).build(),

                KCICommand.command((byte) 0x83)
                        .name("Set Mute Mode")
                        .params(
                                KCICommandRequestParameter.param()
                                        .name("Enable").hint("0x00 disable, 0x01 enable").payloadAsByte().build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),

                KCICommand.command((byte) 0x91)
                        .name("Get Device Mode")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("(00=User, FF=Manufacture) mode").asByteInteger().build()
                        ).build(),


                KCICommand.command((byte) 0x45)
                        .name("Get Cached Temperature Record")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("sample").asByteInteger().build(),
                                KCICommandResponseParameter.response()
                                        .name("rtc counter").asMsbInteger(3).build(),
                                KCICommandResponseParameter.response()
                                        .name("temp * 100").asMsbInteger(2).build()
                        ).build(),


                KCICommand.command((byte) 0xB3)
                        .name("Set temperature source")
                        .params(
                                KCICommandRequestParameter.param()
                                        .name("Mode").hint("0 - Oral, 1 - Armpit, 2 - Rectal, 3 - Ear]").payloadAsByte().build()
                        ).responses(
                                KCICommandResponseParameter.successResponse()
                        ).build(),


                KCICommand.command((byte) 0xB4)
                        .name("Get Temperature Source")
                        .responses(
                                KCICommandResponseParameter.response()
                                        .name("Temp Source[0-Oral, 1-Armpit, 2-Rectal, 3-Ear]").asByteInteger().build()
                        ).build()
        };
    }

}

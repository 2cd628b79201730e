/*
 * Builds the fixed table of KCI commands known for the Kelvin device. Each entry has a one-byte
 * opcode, a display name, the request parameters it sends and the response fields it decodes.
 * Request parameters carry a hint text and a payload encoder: payloadAsByte, payloadAsString,
 * payloadAsLsbFirst with a byte count, or a custom payload function. Response parameters name a
 * field together with its width and byte order (asByteInteger, asMsbInteger, asLsbInteger,
 * asString with a length), or use the shared successResponse. A command built without params()
 * sends no parameters, and one built without responses() declares no response fields.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommand;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequestParameter;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponseParameter;

/**
 * Holds no state; its single member is the static factory below, so it is used without creating an
 * instance.
 */
public class KelvinCommandDescriptors {

    /**
     * Builds a new array, with newly built KCICommand objects, on every call, so changing one
     * result does not affect another. The order follows the literal. Opcodes mostly ascend, but
     * 0x45, the 0xB4, 0xB3, 0xB0, 0xB1, 0xB5 group and 0x71, 0x72, 0x74, 0x75 come after 0x91.
     * Code that needs a sorted order or a lookup by opcode must sort or search the array rather
     * than index it by position or opcode value.
     */
    public static KCICommand[] all() {
        // The response widths fix each reply's layout. Get Firmware Version reads six single-byte
        // fields. Get RTC Counter reads one three-byte MSB integer. Get Cached Temperature Record
        // reads a byte, a three-byte MSB integer and a two-byte MSB integer (1 + 3 + 2 = 6 bytes).
        // Get Beacon Configuration reads three two-byte LSB fields (6 bytes), and Set Beacon
        // Configuration sends three two-byte LSB-first parameters in the same order. Serial number
        // and BLE name replies are strings of length 16. Set Smileys Threshold sends twelve
        // single-byte parameters: low, mid and high, each for ear, oral, armpit and rectal.
        KCICommand[] commands = {
                KCICommand.command((byte) 0x01)
                        .name("Reset")
                        .build(),
                KCICommand.command((byte) 0x02)
                        .name("Get Firmware Version")
                        .responses(
                                KCICommandResponseParameter.response().name("major").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("minor").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("bugfix").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("day").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("month").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("year").asByteInteger().build())
                        .build(),
                KCICommand.command((byte) 0x03)
                        .name("Power Down")
                        .build(),
                KCICommand.command((byte) 0x04)
                        .name("Get RTC Counter")
                        .responses(KCICommandResponseParameter.response().name("seconds").asMsbInteger(3).build())
                        .build(),
                KCICommand.command((byte) 0x05)
                        .name("Set RTC")
                        .params(
                                KCICommandRequestParameter.param().name("year").hint("year: 17").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("month").hint("month: 12").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("day").hint("day: 30").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("hour").hint("hour: 17").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("minute").hint("minute: 50").payloadAsByte().build(),
                                KCICommandRequestParameter.param().name("second").hint("second: 30").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x06)
                        .name("Get RTC")
                        .responses(
                                KCICommandResponseParameter.response().name("year").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("month").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("day").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("hour").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("minute").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("second").asByteInteger().build())
                        .build(),
                KCICommand.command((byte) 0x08)
                        .name("Get Serial Number")
                        .responses(KCICommandResponseParameter.response().name("s/n").asString(16).build())
                        .build(),
                KCICommand.command((byte) 0x09)
                        .name("Clear all Configurations")
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x0A)
                        .name("Get Battery Voltage")
                        .responses(KCICommandResponseParameter.response().name("v*100").asMsbInteger(2).build())
                        .build(),
                KCICommand.command((byte) 0x0C)
                        .name("Set Inactivity Timeout")
                        .params(KCICommandRequestParameter.param().name("timeout").hint("Timeout [Seconds]  (0 - Disable)").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x0E)
                        .name("Get Configuration Parameters Version")
                        .responses(KCICommandResponseParameter.response().name("version").asByteInteger().build())
                        .build(),
                KCICommand.command((byte) 0x0F)
                        .name("Set Configuration Parameters Version")
                        .params(KCICommandRequestParameter.param().name("Version").hint("Version: [number]").payloadAsByte().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x30)
                        .name("Get Ble Name")
                        .responses(KCICommandResponseParameter.response().name("name").asString(16).build())
                        .build(),
                KCICommand.command((byte) 0x31)
                        .name("Set Ble Name")
                        .params(KCICommandRequestParameter.param().name("name").hint("Device Name").payloadAsString().build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x32)
                        .name("Get BLE address")
                        .build(),
                KCICommand.command((byte) 0x33)
                        .name("Power Modulation Control")
                        .params(KCICommandRequestParameter.param().name("On / Off").hint("0 is off, 1 is on").payloadAsByte().build())
                        .build(),
                KCICommand.command((byte) 0x34)
                        .name("Get Advertisement Interval")
                        .responses(KCICommandResponseParameter.response().name("ms").asLsbInteger(2).build())
                        .build(),
                KCICommand.command((byte) 0x35)
                        .name("Set Advertising Interval")
                        .params(KCICommandRequestParameter.param().name("ms").hint("ms").payloadAsLsbFirst(2).build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x36)
                        .name("Get Beacon Configuration")
                        .responses(
                                KCICommandResponseParameter.response().name("period(10ms)").asLsbInteger(2).build(),
                                KCICommandResponseParameter.response().name("interval(10ms)").asLsbInteger(2).build(),
                                KCICommandResponseParameter.response().name("duration (minutes)").asLsbInteger(2).build())
                        .build(),
                KCICommand.command((byte) 0x37)
                        .name("Set Beacon Configuration")
                        .params(
                                KCICommandRequestParameter.param().name("period").hint("period: number * 10ms").payloadAsLsbFirst(2).build(),
                                KCICommandRequestParameter.param().name("interval").hint("interval: number * 10ms").payloadAsLsbFirst(2).build(),
                                KCICommandRequestParameter.param().name("duration").hint("minutes").payloadAsLsbFirst(2).build()
                        )
                        .build(),
                KCICommand.command((byte) 0x40)
                        .name("Get Number Of Cached Readings")
                        .responses(KCICommandResponseParameter.response()
                                .name("temps in cache")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x44)
                        .name("Clear Cache")
                        .build(),
                KCICommand.command((byte) 0x50)
                        .name("High Water Mark")
                        .responses(KCICommandResponseParameter.response()
                                .name("Max number of stored readings")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x51)
                        .name("Total Number Readings Taken")
                        .responses(KCICommandResponseParameter.response()
                                .name("Number")
                                .asLsbInteger(4)
                                .build())
                        .build(),
                KCICommand.command((byte) 0x52)
                        .name("Number Battery Replacements")
                        .responses(KCICommandResponseParameter.response()
                                .name("Number")
                                .asLsbInteger(4)
                                .build())
                        .build(),
                KCICommand.command((byte) 0x53)
                        .name("Number Of Power Cycles")
                        .responses(KCICommandResponseParameter.response()
                                .name("Number")
                                .asLsbInteger(4)
                                .build())
                        .build(),
                KCICommand.command((byte) 0x73)
                        .name("Display Test")
                        .build(),
                KCICommand.command((byte) 0x80)
                        .name("Bip")
                        .params(KCICommandRequestParameter.param()
                                .name("Bip Time [10*mS]")
                                .hint("Bip Time [10*mS]")
                                .payloadAsByte()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x82)
                        .name("Get Mute Mode")
                        .responses(KCICommandResponseParameter.response()
                                .name("Mute Enabled (0 false, 1 true):")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x83)
                        .name("Set Mute Mode")
                        .params(KCICommandRequestParameter.param()
                                .name("Enable")
                                .hint("0x00 disable, 0x01 enable")
                                .payloadAsByte()
                                .build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x91)
                        .name("Get Device Mode")
                        .responses(KCICommandResponseParameter.response()
                                .name("(00=User, FF=Manufacture) mode")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x45)
                        .name("Get Cached Temperature Record")
                        .responses(KCICommandResponseParameter.response()
                                        .name("sample")
                                        .asByteInteger()
                                        .build(),
                                KCICommandResponseParameter.response()
                                        .name("rtc counter")
                                        .asMsbInteger(3)
                                        .build(),
                                KCICommandResponseParameter.response()
                                        .name("temp * 100")
                                        .asMsbInteger(2)
                                        .build()
                        )
                        .build(),
                KCICommand.command((byte) 0xB4)
                        .name("Get Temperature Source")
                        .responses(KCICommandResponseParameter.response()
                                .name("Temp Source[0-Oral, 1-Armpit, 2-Rectal, 3-Ear]")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0xB3)
                        .name("Set temperature source")
                        .params(KCICommandRequestParameter.param()
                                .name("Mode")
                                .hint("0 - Oral, 1 - Armpit, 2 - Rectal, 3 - Ear]")
                                .payloadAsByte()
                                .build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0xB0)
                        .name("Stick Reset")
                        .params(KCICommandRequestParameter.param()
                                .name("reset type")
                                .hint("reset type (0=global, 1=LCD, 2=temp reset, 3=sleep mode)")
                                .payloadAsByte()
                                .build())
                        .build(),
                KCICommand.command((byte) 0xB1)
                        .name("Stick Get Fw Version")
                        .responses(
                                KCICommandResponseParameter.response().name("version").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("revision").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("day").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("month").asByteInteger().build(),
                                KCICommandResponseParameter.response().name("year").asByteInteger().build())
                        .build(),
                KCICommand.command((byte) 0xB5)
                        .name("Stick Get Status")
                        .responses(KCICommandResponseParameter.response()
                                .name("(1=ready, 0=not ready)")
                                .asByteInteger()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x71)
                        .name("Set Display ON/OFF")
                        .params(KCICommandRequestParameter.param()
                                .name("ON/Off")
                                .hint("0x00: OFF, 0x01: ON")
                                .payloadAsByte()
                                .build())
                        .build(),
                KCICommand.command((byte) 0x72)
                        .name("Set Display Value")
                        .params(KCICommandRequestParameter.param()
                                        .name("App Display Control")
                                        .hint("0x00 Thermometer, 0x01 Smartphone")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Value Type")
                                        .hint("0x00 4 digits, 0x01 Predefined words")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Dot On/Off")
                                        .hint("0x00 Off, 0x01 On")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Units")
                                        .hint("0x00 None, 0x01 C, 0x02 F, 0x03 C and F")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Battery")
                                        .hint("0x00 None, 0x10 0%, 0x11 33%, 0x12 66%, 0x13 100%")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Smiley")
                                        .hint("0x00 None, 0x01 \uD83D\uDE0A, 0x02 \uD83D\uDE10, 0x03\uD83D\uDE15")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Symbols(Most Significant Symbol first)")
                                        .hint("0x00 to 0x09 : Numbers, 0x0a to 0x20 : Letters")
                                        .payload(s -> new byte[4])
                                        .build()
                        )
                        .build(),
                KCICommand.command((byte) 0x74)
                        .name("Set Smileys Threshold")
                        .params(KCICommandRequestParameter.param()
                                        .name("Low Ear")
                                        .hint("Low ear: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Low Oral")
                                        .hint("Low oral: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Low Armpit")
                                        .hint("Low armpit: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Low Rectal")
                                        .hint("Low rectal: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Mid Ear")
                                        .hint("Mid ear: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Mid Oral")
                                        .hint("Mid oral: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Mid Armpit")
                                        .hint("Mid armpit: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("Mid Rectal")
                                        .hint("Mid rectal: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("High Ear")
                                        .hint("High ear: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("High Oral")
                                        .hint("High oral: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("High Armpit")
                                        .hint("High armpit: 30 + val/10")
                                        .payloadAsByte()
                                        .build(),
                                KCICommandRequestParameter.param()
                                        .name("High Rectal")
                                        .hint("High rectal: 30 + val/10")
                                        .payloadAsByte()
                                        .build()
                        )
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
                KCICommand.command((byte) 0x75)
                        .name("Set App Label Treshold")
                        .params(KCICommandRequestParameter.param()
                                .name("threshold")
                                .hint("threshold(number of cached temps)")
                                .payloadAsByte()
                                .build())
                        .responses(KCICommandResponseParameter.successResponse())
                        .build(),
        };
        // The array holds 41 descriptors, and no opcode appears twice. Eleven of them declare no
        // response fields: Reset, Power Down, Get BLE address, Power Modulation Control, Set
        // Beacon Configuration, Clear Cache, Display Test, Bip, Stick Reset, Set Display ON/OFF
        // and Set Display Value. The last parameter of Set Display Value is built by a function
        // that ignores its input and always yields four bytes, so that command's payload has six
        // single bytes followed by four more.
        return commands;
    }
}

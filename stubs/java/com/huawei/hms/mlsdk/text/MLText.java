/*
 * Stand-in for the text result of the text-recognition kit that HuaOCRSDK calls.
 */
package com.huawei.hms.mlsdk.text;

public class MLText {
    private final String value;

    MLText(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}

/*
 * Builds a WifiConfiguration from a scanned SSID, password and cipher mode, registers it with
 * WifiManager, and reports whether both adding and enabling worked.
 */
package com.selvobex.fastballs.Utils.Action;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * 按扫码得到的加密方式添加并启用Wi-Fi
 */
public class WifiAdmin {
    private final WifiManager wifiManager;

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean Connect(String ssid, String pwd, int cipherMode) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and text keys in quotes, so home becomes "home".
        config.SSID = "\"" + ssid + "\"";
        if (cipherMode == HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (cipherMode == HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE) {
            config.preSharedKey = "\"" + pwd + "\"";
        } else {
            // Any mode other than WEP or WPA is set up as an open network, and the password is
            // ignored.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure; enableNetwork is then never called.
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }
}

/*
 * Stand-in for the scan kit's result: the decoded text, its form, and the parts of a Wi-Fi, email
 * or phone code. ScanUtil fills it from ZXing's parsers.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int OTHER_FORM = 0;
    public static final int URL_FORM = 1;
    public static final int WIFI_CONNECT_INFO_FORM = 2;
    public static final int SMS_FORM = 3;
    public static final int TEL_PHONE_NUMBER_FORM = 4;
    public static final int EMAIL_CONTENT_FORM = 5;

    private final String originalValue;
    private final int scanTypeForm;
    public WiFiConnectionInfo wifiConnectionInfo;
    private EmailContent emailContent;
    private String telPhoneNumber;

    public HmsScan(String originalValue, int scanTypeForm) {
        this.originalValue = originalValue;
        this.scanTypeForm = scanTypeForm;
    }

    public HmsScan(String originalValue, WiFiConnectionInfo wifi) {
        this(originalValue, WIFI_CONNECT_INFO_FORM);
        this.wifiConnectionInfo = wifi;
    }

    public HmsScan(String originalValue, int scanTypeForm, EmailContent email) {
        this(originalValue, scanTypeForm);
        this.emailContent = email;
    }

    public HmsScan(String originalValue, String telPhoneNumber) {
        this(originalValue, TEL_PHONE_NUMBER_FORM);
        this.telPhoneNumber = telPhoneNumber;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    public EmailContent getEmailContent() {
        return emailContent;
    }

    public String getTelPhoneNumber() {
        return telPhoneNumber;
    }

    public static class WiFiConnectionInfo {
        public static final int NO_PASSWORD_MODE_TYPE = 0;
        public static final int WEP_MODE_TYPE = 1;
        public static final int WPA_MODE_TYPE = 2;

        public final String ssidNumber;
        public final String password;
        public final int cipherMode;

        public WiFiConnectionInfo(String ssidNumber, String password, int cipherMode) {
            this.ssidNumber = ssidNumber;
            this.password = password;
            this.cipherMode = cipherMode;
        }

        public String getSsidNumber() {
            return ssidNumber;
        }

        public String getPassword() {
            return password;
        }

        public int getCipherMode() {
            return cipherMode;
        }
    }

    public static class EmailContent {
        private final String addressInfo;
        private final String subjectInfo;
        private final String bodyInfo;

        public EmailContent(String addressInfo, String subjectInfo, String bodyInfo) {
            this.addressInfo = addressInfo;
            this.subjectInfo = subjectInfo;
            this.bodyInfo = bodyInfo;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public String getSubjectInfo() {
            return subjectInfo;
        }

        public String getBodyInfo() {
            return bodyInfo;
        }
    }
}

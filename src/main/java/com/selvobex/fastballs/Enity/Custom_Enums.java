/*
 * Two fixed option lists, each entry with its display text: the actions a screenshot can be handed
 * to, and the rows of the settings list, where each row pairs a drawable id with a title.
 */
package com.selvobex.fastballs.Enity;

import com.selvobex.fastballs.R;

public class Custom_Enums {

    /**
     * 截图后的功能，HandleData.toHandle 按名称处理；保存的是位置，顺序不可改
     */
    public enum Function {
        /**
         * COPY sits at position 0, which is also the value an unset SetData.Ocrtype holds, so an
         * unset area action means COPY; SAVE is at position 7 and SHARE at position 8.
         */
        COPY("复制文字"),
        TO_AR("翻译为阿拉伯语"),
        TO_FR("翻译为法语"),
        TO_JA("翻译为日语"),
        TO_ZH("翻译为中文"),
        TO_EN("翻译为英文"),
        TO_KO("翻译为韩语"),
        SAVE("保存图片"),
        SHARE("分享"),
        QR("二维码识别");

        private final String title;

        Function(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 设置列表，顺序与 MainActivity.set_click 一致
     */
    public enum Set_Enity {
        FEEDBACK(R.drawable.set_feedback, "意见反馈"),
        GO_NEW(R.drawable.set_update, "给个好评"),
        PRIVATE(R.drawable.set_private, "隐私政策"),
        SERVER(R.drawable.set_server, "服务协议"),
        SHARE_LIST(R.drawable.set_sharelist, "信息共享清单"),
        SHARE_SDK(R.drawable.set_sharesdk, "第三方SDK清单"),
        ABOUT(R.drawable.set_about, "关于我们");

        private final int icon;
        private final String title;

        Set_Enity(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * Gson turns this object to and from JSON, using the field names as written as keys, such as
 * "Ocrtype"; any key missing from the stored text keeps the initial value given below.
 */
package com.selvobex.fastballs.Enity;

/**
 * 悬浮球设置，以Gson保存在"setdata"中。默认值与主界面的选项一致：中号、原样式、复制文字。
 */
public class SetData {
    //大小选项的位置，和对应的悬浮球大小
    private int Size = 2;
    private int Size_value = 50;
    //样式：0 本地图片（路径），1 纯颜色（#RRGGBB），2 原样式（drawable id）
    private int Style = 2;
    /**
     * Holds a file path, a colour string, or a drawable id written as decimal text through the int
     * setter; it is null until a style is chosen.
     */
    private String Style_value;
    //区域截图的功能位置
    private int Ocrtype;

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public int getSize_value() {
        return Size_value;
    }

    public void setSize_value(int size_value) {
        Size_value = size_value;
    }

    public int getStyle() {
        return Style;
    }

    public void setStyle(int style) {
        Style = style;
    }

    public String getStyle_value() {
        return Style_value;
    }

    public void setStyle_value(String style_value) {
        Style_value = style_value;
    }

    public void setStyle_value(int style_value) {
        Style_value = String.valueOf(style_value);
    }

    public int getOcrtype() {
        return Ocrtype;
    }

    public void setOcrtype(int ocrtype) {
        Ocrtype = ocrtype;
    }
}

/*
 * One row of the SQLite table "data": a nullable id plus four text columns for the capture time,
 * the image file path, recognised text and translated text.
 */
package com.selvobex.fastballs.Enity;

/**
 * 一张保存的图片记录
 */
public class Data {
    /**
     * Stays null until the row is stored; insertData then leaves the id out so the database
     * assigns one, while a set id makes the insert replace that row.
     */
    private Long id;
    private String time;
    private String path;
    private String ocrtext;
    private String transtext;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOcrtext() {
        return ocrtext;
    }

    public void setOcrtext(String ocrtext) {
        this.ocrtext = ocrtext;
    }

    public String getTranstext() {
        return transtext;
    }

    public void setTranstext(String transtext) {
        this.transtext = transtext;
    }
}

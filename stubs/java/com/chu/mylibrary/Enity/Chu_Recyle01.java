/* Stand-in for the UI library's list row: an icon or image path, a title and a second line. */
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {
    public int img;
    public int goImg;
    public String path;
    public String title;
    public String subtitle;

    public Chu_Recyle01(int img, int goImg, String title, String subtitle) {
        this.img = img;
        this.goImg = goImg;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Chu_Recyle01(String path, String title, String subtitle) {
        this.path = path;
        this.title = title;
        this.subtitle = subtitle;
    }
}

/*
 * Plain data holder for one banner entry: its id, name, image address and where tapping it leads.
 * All are public fields set once in the constructor.
 */
package com.ralsania.mode.bean;

/**
 * 广告条
 */
public class Banner {
    public int bannerId;
    public String bannerName;
    public String imageURI;
    public String jumpType;
    public String jumpAddr;

    public Banner(int bannerId, String bannerName, String imageURI, String jumpType, String jumpAddr) {
        this.bannerId = bannerId;
        this.bannerName = bannerName;
        this.imageURI = imageURI;
        this.jumpType = jumpType;
        this.jumpAddr = jumpAddr;
    }
}

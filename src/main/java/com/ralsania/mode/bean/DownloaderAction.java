/*
 * Mutable, serializable description of one download job; callers fill the public fields directly.
 */
package com.ralsania.mode.bean;

import java.io.Serializable;

/**
 * 一个下载任务:地址、保存位置、是否在通知栏显示、点通知打开的界面
 */
public class DownloaderAction implements Serializable {
    public String url;
    public String savePath;
    public String saveName;
    public boolean isNeedNotify;
    public Class<?> cls;
}

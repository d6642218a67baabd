/*
 * Holds one parsed server reply: the code, message and success flag taken from it, plus the whole
 * JSON object. Only respMsg can be changed after construction.
 */
package com.ralsania.mode.bean;

import org.json.JSONObject;

/**
 * 服务器回复的信封:isSuccess、respCode、respMsg,以及整个回复对象
 */
public class BackMsg {
    private String respCode;
    private String respMsg;
    private boolean isSuccess;
    private JSONObject obj;

    public BackMsg(String respCode, String respMsg, boolean isSuccess, JSONObject obj) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.isSuccess = isSuccess;
        this.obj = obj;
    }

    public BackMsg(boolean isSuccess, JSONObject obj) {
        // Code and message stay null when only the flag and the object are given.
        this(null, null, isSuccess, obj);
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public JSONObject getObj() {
        return obj;
    }
}

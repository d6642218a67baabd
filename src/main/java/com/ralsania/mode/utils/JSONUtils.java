/*
 * Converts server JSON into bean objects: a response envelope becomes a BackMsg, and a "banners"
 * array becomes a list of Banner.
 */
package com.ralsania.mode.utils;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.bean.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils 
{

	/**
	 * Created eagerly in the static block below; the private constructor keeps this the only
	 * instance, although the shown methods are all static.
	 */
	private static JSONUtils jsonUtils;
	
	public static JSONUtils getInstence()
	{
		return jsonUtils;
	}
	/**获得JSONObject后台返回数据
	 * @param jsonObj
	 * @throws JSONException
	 */
	public static BackMsg getJsonObjBackMsgByJSON(JSONObject jsonObj)throws JSONException
	{
		// respCode, respMsg and isSuccess must all be present, otherwise JSONException propagates;
		// the whole source object is also kept inside the BackMsg.
		BackMsg backObj=new BackMsg(jsonObj.getString("respCode"),
				jsonObj.getString("respMsg"),jsonObj.getBoolean("isSuccess"),jsonObj);
		return backObj;
	}

	static
	{
		jsonUtils=new JSONUtils();
	}


	private JSONUtils()
	{
	}
	
	public static ArrayList<Banner> getBannerList(String info)
	{
		ArrayList<Banner> arrayList=new ArrayList<Banner>();
		// Never returns null: on a parse error it returns the banners read before the error,
		// possibly none.
		try
		{
			JSONArray bannerList=new JSONObject(info).getJSONArray("banners");
			for(int i=0,len=bannerList.length();i<len;i++)
			{
				JSONObject banner=bannerList.getJSONObject(i);
				//id，banner名称，图片地址，跳转类型,跳转地址 
				Banner bannerP=new Banner(banner.getInt("bannerId"), banner.getString("bannerName"), 
						banner.getString("imageURI"), banner.getString("jumpType"), banner.getString("jumpAddr"));
				arrayList.add(bannerP);
			}
		}catch (JSONException e) {e.printStackTrace();}
		return arrayList;
	}
}

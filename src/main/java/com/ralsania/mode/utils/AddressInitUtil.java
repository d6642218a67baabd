/*
 * Loads a three-level region list from a JSON input stream into three static jagged arrays that
 * share indexes: provinces[i] is a province, citys[i][x] is one of its cities, and
 * countys[i][x][y] is one of that city's counties. initAddressData reads and closes the stream,
 * decodes it as UTF-8 and hands the text to initArrayData, which does the parsing. Callers read
 * the public arrays only after that call returns.
 */
package com.ralsania.mode.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressInitUtil
{
    /** 省列表数据 */
    public static String[] provinces;
    /** 城市列表数据 */
    public static String[][] citys;
    /** 区县列表数据 */
    public static String[][][] countys;
    public static final String TAG_PROVINCE_NAME = "provinceName";
    public static final String TAG_CITY_LIST = "cityList";
    public static final String TAG_CITY_NAME = "cityName";
    public static final String TAG_COUNTY_LIST = "couList";
    public static final String TAG_COUNTY_NAME = "countyName";
    
    /**
     * Failures are swallowed here, so callers must check the arrays rather than rely on an
     * exception.
     */
    public static void initAddressData(InputStream stream)
    {
        try
        {
            // 每次读4096长度数据
            int lenth = 1024 * 4;
            byte[] buffer = new byte[lenth];
            // 读取的字节长度
            int num = 0;
            // 所有读取的字节内容
            ByteArrayOutputStream allContent = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
            // bytes is appended in arrival order.
            while ((num = stream.read(buffer)) > 0)
            {
                // 先收集全部字节，最后统一按utf-8解码，避免多字节字符被截断
                allContent.write(buffer, 0, num);
            }
            
            // 关流
            stream.close();
            
            // 解析地址数据
            initArrayData(allContent.toString("utf-8"));
        } catch (Exception e)
        {
            // Any read or parse failure is only printed; the arrays keep their earlier contents,
            // or whatever initArrayData filled in before it threw.
            e.printStackTrace();
        }
    }
    
    public static void initArrayData(String arrayData) throws JSONException
    {
        XL.e("初始化护具为initArrayData()"+arrayData);
        JSONArray array = new JSONArray(arrayData);
        int leng = array.length();
        // All three arrays are replaced before filling, so a key missing part-way leaves the later
        // slots null. Example: [{provinceName:A, cityList:[{cityName:B,
        // couList:[{countyName:C}]}]}] gives provinces {A}, citys[0] {B} and countys[0][0] {C}.
        provinces = new String[leng];
        citys = new String[leng][];
        countys = new String[leng][][];
        for (int i = 0; i < leng; i++)
        {
            // 初始城市数组
            JSONObject jo = array.getJSONObject(i);
            provinces[i] = jo.getString(TAG_PROVINCE_NAME);
            JSONArray jArray = jo.getJSONArray(TAG_CITY_LIST);
            int cLeng = jArray.length();
            citys[i] = new String[cLeng];
            // 初始话区县数组
            countys[i] = new String[cLeng][];
            for (int x = 0; x < cLeng; x++)
            {
                JSONObject cJo = jArray.getJSONObject(x);
                citys[i][x] = cJo.getString(TAG_CITY_NAME);
                JSONArray cArray = cJo.getJSONArray(TAG_COUNTY_LIST);
                int yLeng = cArray.length();
                countys[i][x] = new String[yLeng];
                for (int y = 0; y < yLeng; y++)
                {
                    JSONObject yJo = cArray.getJSONObject(y);
                    countys[i][x][y] = yJo.getString(TAG_COUNTY_NAME);
                }
            }
        }
    }
    
}

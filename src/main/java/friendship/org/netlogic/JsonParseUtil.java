/*
 * Singleton of stateless helpers that pull values out of JSON text. Gson's JsonParser handles the
 * tree lookups and list parsing, and org.json handles the string getters and builders. The Gson
 * getters parse the whole reply on each call and return the object or array under a key, or null
 * if the key is missing. parseJsonToList turns the array under "value", or failing that "data",
 * into objects of a sample object's class. The org.json getters return an empty string when
 * parsing or the lookup fails.
 */
package friendship.org.netlogic;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    /**
     * Built eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static JsonParseUtil ourInstance = new JsonParseUtil();

    public static JsonParseUtil getInstance() {
        return ourInstance;
    }

    private JsonParseUtil() {

    }

    /**
     * 解析单独实体转换的json
     *
     * @param singleValue 单独实体的json对应的key值
     * @return 单独json对应key所对应的value值
     */
    public JsonObject getSingleEntity(String resultAll, String singleValue) {
        JsonParser parse = new JsonParser();
        JsonObject jsonObject = parse.parse(resultAll).getAsJsonObject();
        JsonObject jValue = jsonObject.getAsJsonObject(singleValue);
        return jValue;
    }

    public JsonArray getArrayEntity(String resultAll, String singleValue) {
        JsonParser parse = new JsonParser();
        JsonObject jsonObject = parse.parse(resultAll).getAsJsonObject();
        JsonArray jsonArray = jsonObject.getAsJsonArray(singleValue);
        return jsonArray;
    }

    /**
     * 解析list实体转换的json
     *
     * @param singleValue 外层单独实体对应json的key值
     * @param arrayName   该实体中list对应的key值
     * @return list实体对应json的value值
     */
    public JsonArray getSingleArrayEntity(String resultAll, String singleValue, String arrayName) {
        JsonParser parse = new JsonParser();
        JsonObject jsonObject = parse.parse(resultAll).getAsJsonObject();
        JsonObject jValue = jsonObject.getAsJsonObject(singleValue);
        // singleValue must name an object in the reply, otherwise jValue is null here.
        JsonArray jsonArray = jValue.getAsJsonArray(arrayName);
        return jsonArray;
    }

    /**
     * object only supplies a class. Gson parses every array element into that class and each
     * result is cast to Parcelable.
     */
    public ArrayList<Parcelable> parseJsonToList(String jsonString, Object object) {
        try {
            String className = object.getClass().getSimpleName();
            // Package.toString() gives "package " followed by the name, so substring(8) strips
            // that 8-character prefix, e.g. "package a.b" becomes "a.b".
            String packageName = object.getClass().getPackage().toString().substring(8);
            ArrayList<Parcelable> list = new ArrayList<Parcelable>();
            // Because the class is rebuilt by name, newInstance needs it to have an accessible
            // no-argument constructor.
            Class<?> onwClass = Class.forName(packageName + "." + className);
            Object oNew = onwClass.newInstance();
            Gson json = new Gson();
            JsonParser p = new JsonParser();
            JsonObject jsonObj = p.parse(jsonString).getAsJsonObject();
            JsonArray jsonObjects = jsonObj.getAsJsonArray("value");
            // Falls back to "data" when "value" is absent.
            if (jsonObjects == null || !jsonObjects.isJsonArray()) {
                jsonObjects = jsonObj.getAsJsonArray("data");
            }
            // A reply with neither array gives an empty list.
            if (jsonObjects == null) {
                return list;
            }
            for (JsonElement obj : jsonObjects) {
                // oNew is replaced by each parsed element; the instance created above only
                // supplies getClass().
                oNew = json.fromJson(obj, oNew.getClass());
                list.add((Parcelable) oNew);
            }
            return list;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reflection failures are printed and return null, unlike the empty list returned for a
        // reply with no array.
        return null;
    }

    /**
     * Wraps the integers in a JSON array under key "0", e.g. [1, 2] gives {"0":[1,2]}.
     */
    public String transferStringToJsonString(List<Integer> dataList) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        for (int i = 0; i < dataList.size(); i++) {
            try {
                jsonArray.put(dataList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            jsonObject.put("0", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    public String transferMapStringToJsonString(HashMap map) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("0", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /**
     * 取json字符串的某一个值
     */
    public String getjsonString(String jsonStrng, String value) {
        // This stays the result if the text fails to parse or the key is missing.
        String backString = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStrng);
            backString = jsonObject.getString(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backString;
    }

    /**
     * 取json字符串中某个对象的某一个值
     */
    public String getjsonObject(String jsonStrng, String valueObject, String value) {
        String backString = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStrng);

            // getJSONObject throws if valueObject is missing or is not an object, so both cases
            // end in the empty string.
            JSONObject jsonObjectValue = jsonObject.getJSONObject(valueObject);
            backString = jsonObjectValue.getString(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backString;
    }
}

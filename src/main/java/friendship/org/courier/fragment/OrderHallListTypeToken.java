/*
 * Subclasses Gson's TypeToken so that the full generic type List<CourierOderListEntity> survives
 * erasure and Gson can parse a JSON array into that list. The stored fragment plays no part in
 * that.
 */
package friendship.org.courier.fragment;

import com.google.gson.reflect.TypeToken;

import friendship.org.courier.data.CourierOderListEntity;

import java.util.List;

class OrderHallListTypeToken extends TypeToken<List<CourierOderListEntity>> {
    CourierOrderHallFragment fragment;
    OrderHallListTypeToken(CourierOrderHallFragment fragment) {
        this.fragment = fragment;
    }
}

package friendship.org.courier.fragment;

import com.google.gson.reflect.TypeToken;

import friendship.org.courier.data.CourierOderListEntity;

import java.util.List;

/**
 * Keeps the List<CourierOderListEntity> type for Gson despite erasure.
 */
class ExpressageListTypeToken3 extends TypeToken<List<CourierOderListEntity>> {
    CourierMyExpressageFragment fragment;
    ExpressageListTypeToken3(CourierMyExpressageFragment mcl) {
        fragment=mcl;
    }
}

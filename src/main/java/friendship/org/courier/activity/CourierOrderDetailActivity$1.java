package friendship.org.courier.activity;

import com.google.gson.reflect.TypeToken;

import friendship.org.user.data.SingleOrderDetailStatusEntity;

import java.util.List;

/**
 * Anonymous TypeToken subclass so Gson keeps List<SingleOrderDetailStatusEntity> at runtime.
 */
class CourierOrderDetailActivity$1
  extends TypeToken<List<SingleOrderDetailStatusEntity>>
{
  final CourierOrderDetailActivity this$0;
  
  CourierOrderDetailActivity$1(CourierOrderDetailActivity activity)
  {
    this.this$0 = activity;
  }
}

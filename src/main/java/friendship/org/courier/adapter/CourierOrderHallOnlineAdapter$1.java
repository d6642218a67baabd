package friendship.org.courier.adapter;

import android.view.View;

import com.ralsania.mode.utils.XL;

import friendship.org.courier.data.CourierOderListEntity;

class CourierOrderHallOnlineAdapter$1
  implements View.OnClickListener
{
  final CourierOrderHallOnlineAdapter this$0;
  final int val$index;
  final CourierOderListEntity val$entity;
  
  CourierOrderHallOnlineAdapter$1(CourierOrderHallOnlineAdapter adapter, int index, CourierOderListEntity entity)
  {
    this.this$0 = adapter;
    this.val$index = index;
    this.val$entity = entity;
  }
  
  public void onClick(View v)
  {
    XL.d("在线状态列表适配器==orderId ====" + ((CourierOderListEntity)CourierOrderHallOnlineAdapter.getDataList(this.this$0).get(this.val$index)).getId());
    // The id is reread from the list at the captured index on click, while the entity is the one
    // captured at bind time; they match only if the list is unchanged.
    CourierOrderHallOnlineAdapter.getRequestPresenter(this.this$0).getRequestID(CourierOrderHallOnlineAdapter.getActivity(this.this$0), String.valueOf(((CourierOderListEntity)CourierOrderHallOnlineAdapter.getDataList(this.this$0).get(this.val$index)).getId()), this.val$entity);
  }
}

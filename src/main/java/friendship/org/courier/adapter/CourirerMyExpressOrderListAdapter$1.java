package friendship.org.courier.adapter;

import android.view.View;

import friendship.org.courier.data.CourierOderListEntity;

class CourirerMyExpressOrderListAdapter$1
  implements View.OnClickListener
{
  final CourirerMyExpressOrderListAdapter this$0;
  final CourierOderListEntity val$entity;
  
  CourirerMyExpressOrderListAdapter$1(CourirerMyExpressOrderListAdapter adapter, CourierOderListEntity entity)
  {
    this.this$0 = adapter;
    this.val$entity = entity;
  }
  
  public void onClick(View v)
  {
    // Uses the phone of the entity captured when this row was bound, not a fresh list lookup.
    CourirerMyExpressOrderListAdapter.getPhoneDialer(this.this$0).getPhoneNumber(this.val$entity.getPhone());
  }
}

package friendship.org.courier.activity;

import android.content.Intent;
import android.view.View;

import com.ralsania.mode.utils.XL;

class CourierMapOperateActivity$2
  implements View.OnClickListener
{
  final CourierMapOperateActivity this$0;
  
  CourierMapOperateActivity$2(CourierMapOperateActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View v)
  {
    XL.d("导航开始");
    Intent intent = new Intent(this.this$0, CourierNaviActivity.class);
    // CourierNaviActivity reads this entity back as a parcelable under the same "extra" key.
    intent.putExtra("extra", CourierMapOperateActivity.getOrderEntity(this.this$0));
    this.this$0.qStartActivity(intent);
  }
}

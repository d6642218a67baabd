package friendship.org.courier.activity;

import android.view.View;

class CourierMapOperateActivity$1
  implements View.OnClickListener
{
  final CourierMapOperateActivity this$0;
  
  CourierMapOperateActivity$1(CourierMapOperateActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View v)
  {
    // Closes the map screen without setting a result.
    this.this$0.finish();
  }
}

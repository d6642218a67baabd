package friendship.org.courier.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import friendship.org.user.data.ExpressCompanyEntity;

class CourierExamineSelectCompanyActivity$1
  implements AdapterView.OnItemClickListener
{
  final CourierExamineSelectCompanyActivity this$0;
  
  CourierExamineSelectCompanyActivity$1(CourierExamineSelectCompanyActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes the company list directly, so the list must stay in the order shown.
    ExpressCompanyEntity entity = (ExpressCompanyEntity)CourierExamineSelectCompanyActivity.getCompanyList(this.this$0).get(position);
    Intent intent = new Intent();
    intent.putExtra("single_company", entity);
    // -1 is RESULT_OK; the chosen company goes back under "single_company".
    this.this$0.setResult(-1, intent);
    this.this$0.finish();
  }
}

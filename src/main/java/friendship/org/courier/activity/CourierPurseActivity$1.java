package friendship.org.courier.activity;

import com.google.gson.reflect.TypeToken;

import friendship.org.courier.data.CourierPurseEntity;

import java.util.List;

/**
 * Captures List<CourierPurseEntity> for Gson despite generic erasure.
 */
class CourierPurseActivity$1
  extends TypeToken<List<CourierPurseEntity>>
{
  final CourierPurseActivity this$0;
  
  CourierPurseActivity$1(CourierPurseActivity activity)
  {
    this.this$0 = activity;
  }
}

package friendship.org.main.wxapi;

import android.widget.RatingBar;

import com.ralsania.mode.utils.XL;

class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

  private final WXPayEntryActivity activity;

  RatingBarChangeListener(WXPayEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    activity.score = (int) rating;
    XL.d("点击的分数是===="+rating);
  }

}

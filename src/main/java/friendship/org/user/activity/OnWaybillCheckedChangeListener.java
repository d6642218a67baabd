/*
 * Toggles the waybill input activity between two modes when its checkbox changes: checked sets
 * isNoSupplementFlag to "2", dims the label and makes the input unfocusable, while unchecked
 * restores "1", full opacity and focus.
 */
package friendship.org.user.activity;

import android.annotation.TargetApi;
import android.widget.CompoundButton;

class OnWaybillCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final UserInputWaybillNumberActivity activity;
   OnWaybillCheckedChangeListener(UserInputWaybillNumberActivity activity) {
      this.activity = activity;
   }
   /**
    * setAlpha needs API 11, hence this annotation.
    */
   @TargetApi(11)
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if(isChecked){
         activity.isNoSupplementFlag = "2";
         activity.textInputText.setAlpha(0.5f);
         activity.textInput.setFocusable(false);
      }else{
    	  activity.isNoSupplementFlag = "1";
    	  activity.textInputText.setAlpha(1.0f);
    	  // setFocusable(false) also turns off touch-mode focus, so that is switched back on
    	  // before requestFocus.
    	  activity.textInput.setFocusableInTouchMode(true);
    	  activity.textInput.setFocusable(true);
    	  activity.textInput.requestFocus();
      }
   }
}

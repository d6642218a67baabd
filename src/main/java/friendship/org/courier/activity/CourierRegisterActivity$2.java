package friendship.org.courier.activity;

import android.os.Message;

class CourierRegisterActivity$2
  implements Runnable
{
  final CourierRegisterActivity this$0;
  
  CourierRegisterActivity$2(CourierRegisterActivity activity)
  {
    this.this$0 = activity;
  }
  
  /**
   * Sends 59 down to 1, each after a one-second sleep; an interrupt ends the countdown early.
   */
  public void run()
  {
    // Countdown: posts the remaining seconds to the handler once per second
    for (int i = 59;; i--)
    {
      if (i <= 0) {
        return;
      }
      try
      {
        Message msg = new Message();
        msg.obj = Integer.valueOf(i);
        Thread.sleep(1000L);
        CourierRegisterActivity.getHandler(this.this$0).sendMessage(msg);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
}

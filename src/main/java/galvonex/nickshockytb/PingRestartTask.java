/*
 * Timer task scheduled 500 ms after each ping reply or error; it posts PingRestartRunnable to the
 * activity's UI thread.
 */
package galvonex.nickshockytb;

import java.util.TimerTask;

 class PingRestartTask extends TimerTask
   {
	   final ConfiguraActivity owner;
	   
	   PingRestartTask(ConfiguraActivity owner)
	   {
		   this.owner=owner;
	   }
	   
	   
	   public void run()
	   {
		   owner.runOnUiThread(new PingRestartRunnable(this));
	   }
   }

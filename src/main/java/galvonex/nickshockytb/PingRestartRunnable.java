/*
 * Restarts the ping loop on the UI thread: it zeroes the tick count, marks a ping pending,
 * restarts the tick chain and sends the next GET.
 */
package galvonex.nickshockytb;

class PingRestartRunnable implements Runnable
   {
	   final PingRestartTask owner;
	   
	   PingRestartRunnable(PingRestartTask owner)
	   {
		   this.owner=owner;
	   }
	   
	   // resets the counter and sends a new ping request
	   public void run()
	   {
			owner.owner.pingTicks=0;
			owner.owner.pingPending=true;
			owner.owner._ping_start();
			owner.owner.ping.startRequestNetwork("GET","https://www.google.com/",
			"A",owner.owner._ping_request_listener);
	   }
   }

// Stand-in for the B4A runtime's Timer (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** While enabled, raises <event>_tick every interval milliseconds on the main looper. */
public class Timer {
	private BA ba;
	private String tickSub;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tickSub = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public long getInterval() {
		return interval;
	}

	/** A new interval restarts the count when the timer runs. */
	public void setInterval(long interval) {
		if (interval == this.interval)
			return;
		this.interval = interval;
		if (enabled) {
			setEnabled(false);
			setEnabled(true);
		}
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		generation++;
		if (enabled)
			schedule(generation);
	}

	private void schedule(final int gen) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (!enabled || gen != generation)
					return;
				schedule(gen);
				ba.raiseEvent2(Timer.this, false, tickSub, false);
			}
		}, interval);
	}
}

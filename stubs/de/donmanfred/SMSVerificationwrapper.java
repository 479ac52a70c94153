// Stand-in for DonManfred's SMS verification library (de.donmanfred.SMSVerificationwrapper), written from its callers in this tree.
package de.donmanfred;

import anywheresoftware.b4a.BA;

/**
 * The SMS retriever: Google's retriever service can't run here, so a message is handed in with
 * {@link #receive(String)} (as the device would deliver it). Until then getSMSMessage is "---".
 */
public class SMSVerificationwrapper {
	private static volatile SMSVerificationwrapper listening;
	private BA ba;
	private String eventName;
	private volatile String message = "---";

	/** Starts listening for one verification SMS; raises eventName_SMSReceived(message) when it comes. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.message = "---";
		listening = this;
		BA.Log("SMSVerification: listening for the verification SMS");
	}

	/** The text of the SMS received, or "---" while none has come. */
	public String getSMSMessage(BA ba) {
		return message;
	}

	/** Delivers an SMS to the wrapper that listens (the last one initialized); false when none listens. */
	public static boolean receive(final String text) {
		final SMSVerificationwrapper w = listening;
		if (w == null)
			return false;
		listening = null;
		w.message = text;
		BA.handler.post(new Runnable() {
			public void run() {
				w.ba.raiseEvent2(w, true, w.eventName + "_smsreceived", false, text);
			}
		});
		return true;
	}
}

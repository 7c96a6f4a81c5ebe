/*
 * Turns JsonEventListener callbacks into EventHandler messages, one code per callback: 4 for
 * start, 8 for end, 2 for change, 9 for start with data and 6 for end with data. The three data
 * variants attach the JSON object as message.obj, so the handler must know which codes carry a
 * payload.
 */
package app.autotrack2;

import android.os.Message;

import app.autotrack.JsonEventListener;
import app.motion.EventHandler;

import org.json.JSONObject;

public class HandlerMessageSender implements JsonEventListener {
	private EventHandler handler;

	public HandlerMessageSender(EventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onStart() {
		Message message = this.handler.obtainMessage(4);
		this.handler.sendMessage(message);
	}

	@Override
	public void onEnd() {
		Message message = this.handler.obtainMessage(8);
		this.handler.sendMessage(message);
	}

	@Override
	public void onChange(JSONObject data) {
		Message message = this.handler.obtainMessage(2);
		message.obj = data;
		this.handler.sendMessage(message);
	}

	@Override
	public void onStartWithData(JSONObject data) {
		Message message = this.handler.obtainMessage(9);
		message.obj = data;
		this.handler.sendMessage(message);
	}

	@Override
	public void onEndWithData(JSONObject data) {
		Message message = this.handler.obtainMessage(6);
		message.obj = data;
		this.handler.sendMessage(message);
	}
}

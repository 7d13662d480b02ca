/*
 * Lets any thread run code on a chosen looper: it sends a Message whose obj is a HandlerMission,
 * and exec then runs on that looper's thread.
 */
package cn.lorvaria.miraclemuassist.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the HandlerMission carried in a message's obj on this handler's looper.
 */
public class MessageHandler extends Handler {

	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other obj, null included, are ignored.
		if (msg.obj instanceof HandlerMission) {
			((HandlerMission) msg.obj).exec();
		}
	}
}

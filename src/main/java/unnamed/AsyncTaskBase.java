/*
 * Runs doInBackground on a new thread and reports to a Callback on the thread that built the
 * object, through the Handler created in the constructor. That thread must have a Looper. run
 * posts what=0 first, then 1 with the result, or 2 when the result is null. ResultHandler maps
 * these to onStart, onSuccess and onFailure, and clears the thread after 1 or 2. Call setCallback
 * before start, or early messages find no callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 异步任务基类：耗时方法 doInBackground 在子线程中执行，
 * 结束后通过 handler 将结果发送回创建本对象的线程，
 * 再回调 onStart、onSuccess、onFailure 方法。
 */
public abstract class AsyncTaskBase implements Runnable {

	private Thread thread;
	private Handler handler;
	private Callback callback;

	public AsyncTaskBase() {
		handler = new ResultHandler();
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}


	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * 线程运行的方法：先通知开始，再执行 doInBackground，
	 * 结果为 null 视为失败，否则视为成功。
	 */
	@Override
	public void run() {
		Object result = null;

		// Messages from one thread to one handler are handled in order, so onStart always precedes
		// the outcome.
		postResult(0, null);
		try {
			result = doInBackground();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		// A thrown exception leaves result null, so it is reported as failure, just like a null
		// return.
		postResult(result == null ? 2 : 1, result);
	}

	public abstract Object doInBackground();


	@SuppressLint("HandlerLeak")
	class ResultHandler extends Handler {
		/**
		 * 收到消息，进行消息的判断处理
		 * @param msg
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0: // 开始
				if (callback != null) {
					callback.onStart();
				}
				break;
			case 1: // 成功
				if (callback != null) {
					callback.onSuccess(msg.obj);
				}

				stopThread();
				break;
			case 2: // 失败
				if (callback != null) {
					callback.onFailure();
				}

				stopThread();
				break;
			default:
				break;
			}
		}
	}

	private void stopThread() {
		try {
			thread.interrupt();
			thread = null;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void postResult(int messageId, Object obj) {
		// 向 handler 所在线程发送消息
		Message msg = handler.obtainMessage();
		msg.what = messageId;
		if (obj != null) {
			msg.obj = obj;
		}

		handler.sendMessage(msg);
	}

	public interface Callback {
		void onStart();
		void onFailure();
		void onSuccess(Object obj);
	}

}

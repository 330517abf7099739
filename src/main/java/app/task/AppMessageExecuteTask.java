package app.task;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import unnamed.MessageProcessor;
import unnamed.MessageTask;

public class AppMessageExecuteTask extends MessageTask {
    private final String TAG = "AppMessageExecuteTask";
	private Context context;

    public AppMessageExecuteTask(Context context, MessagePayload messagePayload) {
        super(context, messagePayload);
	    this.context = context;
    }

    /**
     * Any exception from reading the "data" entry or processing it is printed and dropped, so
     * execute never throws.
     */
    @Override public void execute() {
	    try{
		    MessageProcessor.get(context)
				    .process(context, messagePayload.getData().getString("data"));
	    }catch (Exception e){
		    e.printStackTrace();
	    }
    }

	@Override public boolean runOnService() {
		return true;
	}
}

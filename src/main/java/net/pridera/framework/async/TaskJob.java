package net.pridera.framework.async;

import android.os.AsyncTask;

import net.pridera.framework.exception.FrameworkException;

/**
 * Background job started by {@link TaskManager}, which allows a task to be
 * executed in background without blocking the UI.
 */
final class TaskJob extends AsyncTask {
	
	final TaskManager outer;
	
	private final TaskCallback callback; //the callback requesting the task
	
	private final BackgroundWork work; //the task to execute
	
	private final String key;  //the task identifier
	
	
	private FrameworkException error = null; //error returned by this task
	
	
	/**
	 * Instantiates the task job.
	 * 
	 * @param outer the manager holding this task
	 * @param callback the callback receiving the task result
	 * @param work the task to execute
	 * @param key the identifier of the task
	 */
	TaskJob(TaskManager outer, TaskCallback callback, BackgroundWork work, String key) {
		super();
		
		this.outer = outer;
		
		this.callback = callback;
		this.work = work;
		this.key = key;
	}
	
	
	@Override
	protected final Object doInBackground(Object... arguments) {

		Object result = null;
		try {
			result = this.work.run(arguments);
			
		} catch (FrameworkException e) {
			
			// Only FrameworkException, the common base of what run declares, is captured. It is
			// held here and delivered later by onPostExecute on the UI thread.
			this.error = e;
		}

		return result;
	}
	
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		if(this.error == null) this.callback.onSuccess(result);
		else{
			
			this.callback.onError(this.error);
			this.error = null;
		}
		
		// Runs only on normal completion. A cancelled AsyncTask skips onPostExecute, and its entry
		// is removed by cancelTask or cancelAll instead.
		this.outer.tasks.remove(this.key);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}

package net.pridera.framework.async;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Allows starting of any task in background without blocking the UI.
 * Starting a task with an identifier that is already in use cancels the
 * earlier task with that identifier.
 */
public class TaskManager {

	/**
	 * Keys are task identifiers as strings. Int identifiers go through String.valueOf, so
	 * cancel(5) and execute("5", ...) address the same entry.
	 */
	ConcurrentHashMap tasks = new ConcurrentHashMap();
	
	/**
	 * Cancels a task which is not yet finished.
	 * 
	 * @param taskId the identifier of the task to cancel
	 */
	private void cancelTask(String taskId) {
		
		if(tasks.containsKey(taskId)){
			
			AsyncTask task = (AsyncTask)tasks.get(taskId);
			task.cancel(true);
			tasks.remove(taskId);
		}
	}
	
	/**
	 * Cancels a task which is not yet finished.
	 * 
	 * @param taskId the identifier of the task to cancel
	 */
	public final void cancel(int taskId) {
		
		cancelTask(String.valueOf(taskId));
	}
	
	/**
	 * Executes the particular task in background thread.
	 * 
	 * @param taskId the identifier of this task
	 * @param callback the callback object to return the result
	 * @param backgroundJob the task to perform
	 * @param arguments various task arguments
	 */
	protected final void execute(int taskId, TaskCallback callback, BackgroundWork backgroundJob, Object... arguments) {
		
		execute(String.valueOf(taskId), callback, backgroundJob, arguments);
	}
	
	
	/**
	 * Executes the particular task in background thread.
	 * 
	 * @param taskId the identifier of this task
	 * @param callback the callback object to return the result
	 * @param backgroundJob the task to perform
	 * @param arguments various task arguments
	 */
	protected final void execute(String taskId, TaskCallback callback, BackgroundWork backgroundJob, Object... arguments) {
		
		// A null callback or identifier makes the call a silent no-op: no task is created, and an
		// earlier task with that identifier keeps running.
		if(callback == null || taskId == null){
			
			return; //we need valid client ID and client callback to perform the task
		}	
		
		AsyncTask task = new TaskJob(this, callback, backgroundJob, taskId);
		
		// Cancelling before storing keeps at most one task per identifier in the map.
		cancelTask(taskId);
		tasks.put(String.valueOf(taskId), task);
		task.execute(arguments);
	}
	
	protected final void executeMission(int taskId, TaskCallback callback, BackgroundWork backgroundJob, Object... arguments) {
		
		execute(String.valueOf(taskId), callback, backgroundJob, arguments);
	}
	
	public final void cancel() { cancelAll(); }
	
	/**
	 * Cancels all running tasks.
	 */
	public final void cancelAll() {
		
		Iterator iterator = tasks.entrySet().iterator();
		while (iterator.hasNext()) {
        	Map.Entry entry = (Map.Entry)iterator.next();
        	
        	AsyncTask task = (AsyncTask)entry.getValue();
        	if(task != null) task.cancel(true);
			
			// Cancels and removes every entry in a single pass over the map.
			iterator.remove();
		}
	}
}

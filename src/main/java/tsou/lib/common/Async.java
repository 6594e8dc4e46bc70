/*
 * Holds the callback type through which CommonAsyncTask reports each load and its source.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {
	public enum LoadedFrom {
		NETWORK
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}

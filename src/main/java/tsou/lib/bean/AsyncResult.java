/*
 * Carries one loaded list; a null list marks the load as failed.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
	public String msg;
}

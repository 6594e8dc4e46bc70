package tsou.lib.util;

import tsou.lib.config.NetworkConstant;

/**
 * The web service's URLs: NAME?id=ID, and &size=N for the first N items only.
 */
public class ServersPort {
	private static final ServersPort INSTANCE = new ServersPort();

	public static ServersPort getInstance() {
		return INSTANCE;
	}

	private String url(String name, String id) {
		return NetworkConstant.sPortServe() + name + "?id=" + id;
	}

	/** Products. */
	public String Group_List(String id, int size) {
		return url("Group_List", id) + "&size=" + size;
	}

	/** Companies. */
	public String Company_List(String id, int size) {
		return url("Company_List", id) + "&size=" + size;
	}

	/** The sub-channels of a channel, each with its own sub-channels. */
	public String Channel_List(String id) {
		return url("Channel_List", id);
	}

	/** The items of a channel. */
	public String Blog_List(String id) {
		return url("Blog_List", id);
	}

	public String AD_List(String id) {
		return url("AD_List", id);
	}
}

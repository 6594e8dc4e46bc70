package tsou.lib.base;

import java.io.Serializable;

/**
 * What every bean shares. Beans are Serializable, as they travel in Intents.
 */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}

package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * One ad of the banner: its image is the logo, its caption the title.
 */
public class ADBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}

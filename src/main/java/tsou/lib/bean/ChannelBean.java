/*
 * One channel, filled by Gson; son holds its sub-channels, each a ChannelBean, so a whole channel
 * tree loads from one answer.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String type;
	private String typeid;
	private List<ChannelBean> son;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public List<ChannelBean> getSon() {
		return son;
	}
}

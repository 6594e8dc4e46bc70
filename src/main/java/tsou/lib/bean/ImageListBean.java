package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * A product or a company card: price1 is the old price, price2 the new one.
 */
public class ImageListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String iid;
	private String price1;
	private String price2;
	private String des;

	public String getIid() {
		return iid;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getDes() {
		return des;
	}
}

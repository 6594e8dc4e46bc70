/*
 * Wraps startActivity on the given context: a channel opens ChannelListActivity and any other bean
 * opens ContentActivity. The group and company variants go straight to skipToContentActivity.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/**
 * Opens the list and content screens; the bean travels as the Intent's "Extra".
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(new Intent(mContext, ChannelListActivity.class).putExtra("Extra", bean));
	}

	/**
	 * type and typeID are not put into the Intent; only the bean travels.
	 */
	public void skipToContentActivity(String type, String typeID, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("Extra", bean));
	}

	/**
	 * id, title and item are dropped, so a group item opens the same content screen as any other
	 * bean.
	 */
	public void skipToGroupContentActivity(String id, String type, String typeID, String title,
			TsouBean bean, TsouBean item) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToCompanyContentActivity(String id, String type, String typeID, String title,
			TsouBean bean, TsouBean item) {
		skipToContentActivity(type, typeID, bean);
	}
}

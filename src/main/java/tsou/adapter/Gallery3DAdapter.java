/*
 * Gives a gallery an endless strip of channel logos. Each view carries its ChannelBean as a tag,
 * which is the tag BaseView.onClick looks for to open that channel's list.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.widget.XImageView;

/**
 * Endless: position p shows the channel p modulo their count, tagged with it.
 */
public class Gallery3DAdapter extends TsouAdapter<ChannelBean> {

	public Gallery3DAdapter(Context context, List<ChannelBean> beans) {
		super(context, beans);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 8 channels, position 398 gives 398 % 8 = 6, the seventh channel. An empty list
		// makes the modulo divide by zero and throw ArithmeticException.
		return mData.get(position % mData.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast back to XImageView, so only views this adapter made may come
		// back as convertView.
		XImageView view = convertView == null ? new XImageView(mContext) : (XImageView) convertView;
		ChannelBean bean = (ChannelBean) getItem(position);
		view.setImageURL(bean.getLogo());
		view.setTag(bean);
		return view;
	}
}

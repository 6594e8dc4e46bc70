/*
 * Base list adapter whose getCount, getItem and getItemId read mData directly; subclasses add
 * getView and may read the type pair stored by setType.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;
	protected String mType;
	protected String mTypeID;

	public TsouAdapter(Context context) {
		// Starts with an empty list that addData can grow.
		this(context, new ArrayList<T>());
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show in the adapter.
	 */
	public TsouAdapter(Context context, List<T> data) {
		mContext = context;
		mData = data;
	}

	public TsouAdapter<T> setType(String type, String typeID) {
		mType = type;
		mTypeID = typeID;
		return this;
	}

	/**
	 * Appends, then notifies so attached views redraw; a null list throws.
	 */
	public void addData(List<T> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

/*
 * Binds blog entries to list rows in one of two layouts, chosen by the adapter's type ID. The 1000
 * type inflates a card with a logo image and a detail button that opens the entry's content page.
 * Other types inflate a news-style row whose text line shows cleaned content, a trimmed
 * registration time, or, for two channel IDs, a slice of the content cut around Chinese labels.
 * Both paths reuse recycled views through a holder kept in the view's tag, reading rows from the
 * inherited mData list.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.xingfubeihai.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean> {
	
	public BlogAdapter(Context context) {
		super(context);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the type ID equal to ID_1000 gets the card layout; any other value, including null,
		// falls through to the list-row layout.
		return (TypeConstant.ID_1000.equals(mTypeID)) ? getView1000(position, convertView, parent) : getViewOther(position, convertView,
				parent);
	}


	private View  getView1000(int position, View convertView, ViewGroup parent){
		HolderView1000 holder;
		if(convertView == null){
			holder =  new HolderView1000();
			convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
			holder.title = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
			// The logo height is half of six-sevenths of the screen width, e.g. a width of 720
			// gives 720*6/7/2 = 308.57, cast down to 308.
			holder.logo.getLayoutParams().height = (int)(StaticConstant.sWidth*6.0F/7.0F/2.0F);
			holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
			holder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);
			convertView.setTag(holder);
		}else{
			holder = (HolderView1000) convertView.getTag();
		}
		// This keyed tag stores the row position beside the holder kept in the plain tag, so the
		// two do not overwrite each other.
		convertView.setTag(R.id.logo, position);
		
		final BlogBean blog  = mData.get(position);
		// The click handler reads the bean back from the button's tag and passes it with the
		// adapter's type values to the content screen.
		holder.btnDetail.setTag(blog);
		holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TsouBean bean = (TsouBean) v.getTag(); 
				new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
			}
		});
		holder.logo.setBlogBackgroundURL(blog.getLogo());
		holder.title.setText(blog.getTitle());
		return convertView;
	}

	public View getViewOther(int position, View convertView, ViewGroup parent) {

		HolderView1 holder;
		String strs =null;
		
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.blog_list_item, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.imageViewBg = (XImageView) convertView.findViewById(R.id.news_item_image_bg);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
			holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
			convertView.setTag(holder);

		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// The text line is filled with append below, so a recycled row must be cleared first or it
		// would keep the previous row's text; single-line mode is also reset because the channel
		// branches below switch it on.
		holder.date.setText("");
		holder.date.setSingleLine(false);
		
		if (!mData.get(position).getLogo().equals("0.gif")) {
			holder.imageViewBg.setVisibility(View.GONE);
			holder.imageView.setBackgroundResource(R.drawable.needs_default1);
			UIResize.setRelativeResizeUINew3(holder.imageView, 120, 120);
		} else {
			holder.imageViewBg.setVisibility(View.GONE);
			holder.imageView.setBackgroundResource(R.drawable.needs_default1);
			UIResize.setRelativeResizeUINew3(holder.imageView, 120, 120);

		}

		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		
		if (!TextUtils.isEmpty(mData.get(position).getContent())) {
			// For these two channels the content itself is shown with full-width and ASCII spaces
			// removed; other channels show the first 19 characters of the registration time
			// instead.
			if(mData.get(position).getChid().equals("95317")||mData.get(position).getChid().equals("95318")){
				holder.date.append(mData.get(position).getContent().replace("　", "").replace(" ", ""));
			}else{
				holder.date.append(mData.get(position).getRegtime().subSequence(0, 19));
			}
			
		}
		

		// For this channel the text set above is replaced by a slice of the content, trimmed and
		// kept to one line.
		if(HelpClass.isEqual(mData.get(position).getChid(), "117525")){
			strs = ((BlogBean) getItem(position)).getContent();  
			String msg;
    		if(strs.indexOf("职位名称")!=-1){
    			// The +5 skips the label "职位名称" and the colon after it. The slice stops two
    			// characters before the first "月薪" after that, or runs to the end when none follows.
    			int start = Math.min(strs.indexOf("职位名称")+5, strs.length()), end = strs.indexOf("月薪", start);
    			msg = "职位名称："+strs.substring(start, end == -1 ? strs.length() : Math.max(start, end-2));
    			
    		}else{
    			// Drops the first two characters and keeps text through "公司" inclusive (+2), or
    			// to the end when the content has no "公司".
    			int end = strs.indexOf("公司");
    			msg = strs.substring(Math.min(2, strs.length()), end == -1 ? strs.length() : end+2);
    			
    		}
			holder.date.setText(msg.trim());
			holder.date.setSingleLine();
		}
		// Same override for a second channel, this time keyed on the expected-position label.
		if(HelpClass.isEqual(mData.get(position).getChid(), "117526")){
			strs = ((BlogBean) getItem(position)).getContent();
			// The slice stops five characters before "期望职位：", or runs to the end when the
			// content has no such marker.
			int start = Math.min(2, strs.length()), end = strs.indexOf("期望职位：");
			String msg =strs.substring(start, end == -1 ? strs.length() : Math.max(start, end-5));
			
			holder.date.setText(msg.trim());
			holder.date.setSingleLine();
		}

		return convertView;
	}
	
	

	class HolderView {
		LinearLayout llContent;
		XImageView img;
		TextView title;
		TextView time;
	}

	/**
	 * Holds the views of one list row so recycled rows skip the findViewById lookups.
	 */
	class HolderView1 {
		LinearLayout llContent;
		XImageView imageView;
		XImageView imageViewBg;
		TextView title;
		TextView date;
		RelativeLayout rl_img;
		ImageView img_arrow;
	}
	/**
	 * Holds the card-layout views; the tvDes field is looked up but not written to in getView1000.
	 */
	class HolderView1000{
		public XImageView logo;
		public TextView title;
		public TimeView tvDes;
		public Button btnDetail;
	}

	/**
	 * Treats each image source as a numeric drawable resource ID; a non-numeric source makes
	 * parseInt throw. The bounds are set to the drawable's own size because Html will not draw an
	 * image that has no bounds.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {

			int id = Integer.parseInt(source);
			Drawable drawable = mContext.getResources().getDrawable(id);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	};

}

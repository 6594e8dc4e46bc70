/*
 * A home-screen view built on BaseView. initView inflates the layout and wires the left slider
 * menu. onDataAttached fills the first three channel sections from the loaded result and sizes the
 * fourth and fifth containers. The constructor starts CompanyInfo, which fetches two image lists
 * off the UI thread and then adds a two-item grid to each of those last two containers. Every size
 * is written in units of a 640px-wide design and scaled to the screen by lengthConvert. The avatar
 * is shared as Base64 text in loadImg between UserLogo, initView and the menu handlers.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import luki.base.AppException;

import tsou.activity.xingfubeihai.R;
import tsou.adapter.Gallery3DAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

/**
 * Handles its own clicks for the slider menu buttons and the top menu button, and listens for
 * state changes of the LeftSliderLayout.
 */
@SuppressLint("ClickableViewAccessibility")
public class OtherView extends BaseView implements View.OnClickListener ,LeftSliderLayout.OnLeftSliderLayoutStateListener{
	private ImageView top;
	private Button sao;
	private Button home;
	private LinearLayout bottom;
	private LinearLayout llItem;
	
	private Button btn_menu_open,btn_sao;
	private RelativeLayout rl_logo;
	private static int current = 0;
	private RadioGroup left_group;
	private LeftSliderLayout main_slider_layout;
	private View main_menu_bar;
	private XImageView img_user_logo;
	private XImageView img_logo_bg;
	private Button collection,personal, map, more;
	/**
	 * Gallery created by typeGallery3D; the left and right arrow handlers move its selection.
	 */
	MyGalleryFlow gf ;
	private LinearLayout ll_group, llItem1,llItem2;
	private String type;
	private TextView text_username;
	private String url_head;
	private String loadImg = null;
	private boolean isUserImgLoad = false;
	private LinearLayout ll3,ll4,ll5,ll3context,ll4context,ll5context;
    private List<ChannelBean> channelBeans;
	private ADLayout adLayout;
	/**
	 * Selection index of the gallery, starting at 397; the arrow handlers change it together with
	 * the gallery's selection.
	 */
	int num = 397;
	private float downX = 0;
	private float upX = 0;
	private ArrayList<Float> moveX = new ArrayList<Float>();
	private LinearLayout llItem3, llItem4, llItem5;
	private Skip skip;
	/**
	 * list_news holds the group list and list_news2 the company list, both filled by getInfo2 on a
	 * background thread. The click handlers in the two news adapters index into these lists
	 * directly by position.
	 */
	private List<ImageListBean> list_news, list_news2;

	/**
	 * The lists must exist before CompanyInfo runs, because getInfo2 clears and refills them in
	 * the background and onPostExecute takes subLists of them.
	 */
	public OtherView(Context context) {
		super(context);
		skip = new Skip(context);
		list_news = new ArrayList<ImageListBean>();
		list_news2 = new ArrayList<ImageListBean>();
		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.execute();
	}
	/**
	 * Places one XImageView per channel side by side in an AbsoluteLayout, moving x right by
	 * (width + space) scaled each time. For example, width 100, space 10 and a scale rate of 1.5
	 * give x = 0, 165, 330. Each image stores its ChannelBean as the tag. These images have no id,
	 * so onClick has no case for them and only passes them on to super.onClick.
	 */
	public void type_h_line(List<ChannelBean> listc, int width, int high,
			int space) {

		 View view_line = View.inflate(mContext, R.layout.home_grid, null);
		 final  AbsoluteLayout mAbsoluteLayout = (AbsoluteLayout) view_line
				 .findViewById(R.id.absolutelayout);

		final HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view_line
				.findViewById(R.id.horizontalscrollview);
		
		int px = 0;
		XImageView[] img = new XImageView[listc.size()];
		for (int i = 0; i < listc.size(); i++) {
			img[i] = new XImageView(mContext);
			AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.WRAP_CONTENT,
					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0,
					0);
			params2.x = px;
			img[i].setLayoutParams(params2);
			// The drawable is looked up by name with an offset of 10, so the first channel uses
			// classify10. If no drawable has that name, getIdentifier returns 0.
			int rid = mContext.getResources().getIdentifier("classify" + (i + 10), "drawable",
					mContext.getPackageName());
			img[i].setImageResource(rid);

			img[i].getLayoutParams().width = (int) (width * AppStart.scaleRate_W);
			img[i].getLayoutParams().height = (int) (high * AppStart.scaleRate_W);
			img[i].setTag(listc.get(i));
			img[i].setOnClickListener(this);
			mAbsoluteLayout.addView(img[i]);
			px += (int) ((width + space) * AppStart.scaleRate_W);
		}
		// The scroll offset is a raw 300 pixels and, unlike the sizes, is not multiplied by the
		// scale rate.
		mHorizontalScrollView.scrollTo(300, 0);
		// llItem1 is assigned in initView, so this method must run after it.
		llItem1.addView(view_line);
	}

	/**
	 * Inflates other_view and looks up the slider and its menu bar. It sizes the menu with
	 * lengthConvert and stores the avatar and username views in StaticConstant. The menu buttons
	 * get no listener here; onClick attaches their listeners only while the slider is open.
	 */
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_view, null);

		main_slider_layout = (LeftSliderLayout) mContainer
		.findViewById(R.id.main_slider_layout);

		home = (Button) mContainer.findViewById(R.id.home);
		sao = (Button) mContainer.findViewById(R.id.search);
		personal = (Button) mContainer.findViewById(R.id.personal);
		map = (Button) mContainer.findViewById(R.id.map);
		more = (Button) mContainer.findViewById(R.id.more);
		
		btn_menu_open = (Button) mContainer.findViewById(R.id.btn_menu_open);
		btn_menu_open.setOnClickListener(this);
		
		main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
		llItem1 = (LinearLayout) mContainer.findViewById(R.id.llItem1);
		
		ll_group = (LinearLayout) main_menu_bar.findViewById(R.id.ll_group);
		setParams(ll_group, 411, ViewGroup.LayoutParams.MATCH_PARENT);
	
		setParams(main_menu_bar, 411, ViewGroup.LayoutParams.MATCH_PARENT);
		// The user id is appended to this prefix in UserLogo to request the avatar.
		url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		// One LayoutParams object is given to all five menu buttons, so they share a single width
		// and height of 411x137 design units.
		ViewGroup.LayoutParams paramsB = home.getLayoutParams();
		paramsB.width = lengthConvert(411);
		paramsB.height = lengthConvert(137);
		home.setLayoutParams(paramsB);
		sao.setLayoutParams(paramsB);
		personal.setLayoutParams(paramsB);
		map.setLayoutParams(paramsB);
		more.setLayoutParams(paramsB);
		
		img_user_logo = (XImageView) mContainer.findViewById(R.id.img_user_logo);
		img_logo_bg = (XImageView) mContainer.findViewById(R.id.img_logo_bg);
		setParams(img_user_logo, 130, 128);
		setParams(img_logo_bg, 130, 128);
		text_username = (TextView) mContainer.findViewById(R.id.text_username);
		rl_logo = (RelativeLayout) mContainer.findViewById(R.id.rl_logo);
		// Publishes the avatar and username views so code outside this view can update them.
		StaticConstant.currentImageLogo = img_user_logo;
		StaticConstant.currentUser = text_username;

		rl_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When logged in, this refreshes the avatar and opens the personal center.
				// Otherwise it opens login/register for a result and closes the menu.
				if (isLoggedIn()) {
					
					new UserLogo().execute();
					Intent intent = new Intent(mContext,
							PersonalCenterActivity.class);
					intent.putExtra("ExtraTitle",
							mContext.getString(R.string.my_material));
					intent.putExtra("ExtraHasBack", true);
					startActivity(intent);
				} else {

					Intent intent = new Intent(mContext,
							LoadOrRegister.class).putExtra(
							"Extra", LoadOrRegister.TASK_HOME)
							.putExtra("ExtraHasBack", true);

					startActivityForResult(intent, 0);
					main_slider_layout.close();

				}
			}
		});
		
		// loadImg starts as null, so this decode only happens if a UserLogo task has already
		// stored a non-empty Base64 avatar.
		if(isLoggedIn()){
			if(loadImg!=null&&!loadImg.equals("")){
				byte[] bs = Base64.decode(loadImg, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory
						.decodeByteArray(bs, 0, bs.length);
				img_user_logo.setImageBitmap(bitmap);
			}
		}
		
     }
	/**
	 * A single switch serves the menu buttons, the avatar and the top menu button. Every click,
	 * matched or not, then goes on to super.onClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.img_user_logo:
			main_slider_layout.close();
			if (isLoggedIn()) {
				// The avatar is fetched only when none is cached. The menu-open branch resets
				// loadImg to null after a logout, so the next login fetches it again.
				if (loadImg == null) {
					new UserLogo().execute();
				}
				Intent intent = new Intent(mContext,
						PersonalCenterActivity.class);
				intent.putExtra("ExtraTitle",
						mContext.getString(R.string.my_material));
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {

				Intent intent = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra",
								LoadOrRegister.TASK_HOME).putExtra(
								"ExtraHasBack", true);

				startActivityForResult(intent, 0);

			}
			break;
		case R.id.home:
			main_slider_layout.close();
			break;
		case R.id.search:
			Intent intent = new Intent(mContext, MainSearchActivity.class);
			intent.putExtra("ExtraHasBack", true);
			startActivity(intent);
			break;
		case R.id.personal:
			 
			// Logged-out users go to login/register with the personal-centre task instead of the
			// home task used by the avatar click.
			if (isLoggedIn()) {
				new UserLogo().execute();

				Intent inte = new Intent(mContext,
						PersonalCenterActivity.class);
				inte.putExtra("ExtraHasBack", true);
				startActivity(inte);

			} else {

				Intent inten = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra",
								LoadOrRegister.TASK_SPECIAL_PERSONAL)
						.putExtra("ExtraHasBack", true);

				startActivityForResult(inten, 0);

			}
			main_slider_layout.close();
			break;

		case R.id.map:
			Intent intentMAP = new Intent(mContext,
					MainHomeActivity.class);
			intentMAP.putExtra("Extra", "map");
			intentMAP.putExtra("ExtraHasBack", true);
			startActivity(intentMAP);
			main_slider_layout.close();
			break;
		case R.id.more:
			startActivity(new Intent(mContext, MainSettingActivity.class));
			main_slider_layout.close();
			break;
			
		// Calls init with the menu bar before every toggle. It also resets the header to the
		// logged-out image and text when userId is empty.
		case R.id.btn_menu_open:
			main_slider_layout.init(main_menu_bar);
			if (!isLoggedIn()) {
				img_user_logo.setImageResource(R.drawable.head_bg2);
				text_username.setText("登录/注册");
			loadImg = null;
			img_logo_bg.setBackgroundResource(R.drawable.head_bg);
			} else {
				img_logo_bg.setBackgroundResource(R.drawable.head2);
			}
				// The menu buttons respond only while the slider is open: closing clears their
				// listeners and opening sets them again. Clicks on the hidden menu therefore do
				// nothing.
				if (main_slider_layout.isOpen()) {
				main_slider_layout.close();
				home.setOnClickListener(null);
				sao.setOnClickListener(null);
				personal.setOnClickListener(null);
				map.setOnClickListener(null);
				more.setOnClickListener(null);
				img_user_logo.setOnClickListener(null);
			} else {
				main_slider_layout.open();
				home.setOnClickListener(this);
				sao.setOnClickListener(this);
				personal.setOnClickListener(this);
				map.setOnClickListener(this);
				more.setOnClickListener(this);
				img_user_logo.setOnClickListener(this);
			}
			break;
			
		}
		super.onClick(v);
	}

	/**
	 * Only the empty string counts as logged out. userId must be non-null here, since equals is
	 * called on it.
	 */
	public boolean isLoggedIn() {
		if (AppShareData.userId.equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks the same userId through HelpClass.isEmpty instead of a direct equals.
	 */
	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}
	
	/**
	 * Builds one grid section from items start to end-1 of cb, with the given number of columns.
	 * The subList call throws IndexOutOfBoundsException if cb has fewer than end items. Sizes are
	 * scaled here before they reach GridAdapter, whose constructor takes height before width.
	 */
	private View getview(int columns, int start, int end,
			AsyncResult<? extends TsouBean> result, int width, int height,
			List cb) {
		View view = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.ll_mygrid);
		XImageView image0 = (XImageView) view.findViewById(R.id.image0);
		gridView.setSelector(new BitmapDrawable(mContext.getResources()));
		gridView.setNumColumns(columns);
		image0.setVisibility(View.INVISIBLE);
		// result.msg is passed to the adapter as its type.
		gridView.setAdapter(new GridAdapter(getContext(), cb.subList(start,
				end), lengthConvert(height), lengthConvert(width)).setType(
				result.msg, ""));
		return view;
	}

	// Scales a length from the 640px-wide design to the screen width.
	private int lengthConvert(int length) {
		// The multiplication comes first so integer division loses less. For example, with sWidth
		// 1080, 411 becomes 1080*411/640 = 693.
		return StaticConstant.sWidth * length / 640;
	}
	
	/**
	 * Values of zero or below pass through unscaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
	 * keep their meaning.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (width > 0 ? lengthConvert(width) : width);
		params.height = (height > 0 ? lengthConvert(height) : height);
		view.setLayoutParams(params);
	}

	/**
	 * Expects result.list to be ChannelBeans with at least three entries, whose son lists hold at
	 * least 8, 6 and 4 items. It stores result.msg in type, which CompanyInfo later passes to its
	 * adapters.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		type = result.msg;
		setParams((Button)findViewById(R.id.btn_menu_open), 55, 53);
		RelativeLayout top_btn = (RelativeLayout) mContainer.findViewById(R.id.top_btn);
		setParams(top_btn, 640, 400);
		ImageView title1 = (ImageView) mContainer.findViewById(R.id.title1);
		setParams(title1, 640, 66);
		LinearLayout ll1 = (LinearLayout) mContainer.findViewById(R.id.ll1);
		setParams(ll1, 640, 358);
		// First section: 4 columns of 160x179 cells, showing 8 sons of channel 0.
		ll1.addView(getview(4, 0, 8, result, 160, 179,
				channelBeans.get(0).getSon()));
		ImageView title2 = (ImageView) mContainer.findViewById(R.id.title2);
		setParams(title2, 640, 135);
		LinearLayout ll2 = (LinearLayout) mContainer.findViewById(R.id.ll2);
		setParams(ll2, 640, 424);
		// Second section: 2 columns of 320x120 cells, showing 6 sons of channel 1.
		ll2.addView(getview(2, 0, 6, result, 320, 120,
				channelBeans.get(1).getSon()));
		ImageView title3 = (ImageView) mContainer.findViewById(R.id.title3);
		setParams(title3, 640, 63);
		// This is a local variable, so the ll3 field stays unassigned.
		LinearLayout ll3 = (LinearLayout) mContainer.findViewById(R.id.ll3);
		setParams(ll3, 640, 281);
		ll3.addView(getview(4, 0, 4, result, 283, 266,
				channelBeans.get(2).getSon()));
		ImageView title4 = (ImageView) mContainer.findViewById(R.id.title4);
		setParams(title4, 640, 77);
		// ll4 and ll5 are stored in fields and only sized here. Their content is added by
		// CompanyInfo.onPostExecute.
		ll4 = (LinearLayout) mContainer.findViewById(R.id.ll4);
		setParams(ll4, 640, 334);
		ImageView title5 = (ImageView) mContainer.findViewById(R.id.title5);
		setParams(title5, 640, 115);
		ll5 = (LinearLayout) mContainer.findViewById(R.id.ll5);
		setParams(ll5, 640, 208);
		
	}

	/**
	 * The gallery's height keeps a 230:130 ratio to the screen width; for example, a width of 690
	 * gives 690*130/230 = 390. Item clicks expect the clicked view's tag to hold a ChannelBean.
	 * The arrow views are looked up with findViewById.
	 */
	public View typeGallery3D(List<ChannelBean> beans){
		Gallery3DAdapter adapter;
		gf = new MyGalleryFlow(mContext);
		gf.setLayoutParams(new ViewGroup.LayoutParams (StaticConstant.sWidth, ((StaticConstant.sWidth*130)/230)));
		gf.setPadding(-4, 14, 0, 14);
		gf.setSpacing(20);
		gf.setGravity(Gravity.TOP);
		adapter = new Gallery3DAdapter(mContext, beans);
		gf.setAdapter(adapter);
		gf.setSelection(num);
		gf.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChannelBean bean = (ChannelBean) view.getTag();
				new Skip(mContext).skipToListActivity(bean);
			}
		});
		final ImageView left = (ImageView) findViewById(R.id.left);
		final ImageView right = (ImageView) findViewById(R.id.right);
		left.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selection is moved first, then num is updated so the next tap continues from
				// the new index.
				gf.setSelection(num-1);
				num--;
			}
		});
		right.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gf.setSelection(num+1);
				num++;
			}
		});
		return gf;
	}

	/**
	 * Neither slider callback does anything, and interception always returns false.
	 */
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		
		
	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		return false;
	}
	/**
	 * Runs on CompanyInfo's background thread and makes two blocking requests. Each list is
	 * replaced only when its response is non-null, non-empty and not "[]"; otherwise it keeps its
	 * earlier contents. Both requests share one try block, so an AppException in the first request
	 * skips the second.
	 */
	public void getInfo2() {
		try {
  			String   info_djString = Protocol.getInstance(mContext)
				  				    .getJsonData(ServersPort.getInstance().Group_List("117485", 2));
			if (info_djString != null && !info_djString.equals("")
					&& !info_djString.equals("[]")) {
				// TypeToken keeps the generic element type, so Gson builds ImageListBean objects
				// instead of untyped maps.
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_news.clear();
				list_news.addAll(gson.<Collection<? extends ImageListBean>> fromJson(
						info_djString, listType));
			}
			   info_djString = Protocol.getInstance(mContext)
			   						  .getJsonData(ServersPort.getInstance().Company_List("117552", 2));
			if (info_djString != null && !info_djString.equals("")
					&& !info_djString.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
			    list_news2.clear();
				list_news2.addAll(gson.<Collection<? extends ImageListBean>> fromJson(
						info_djString, listType));
			}
			
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Product cell adapter. Width and height are kept in design units and scaled in getView, which
	 * differs from GridAdapter.
	 */
	public class GridAdapter_News<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int width, height;

		public GridAdapter_News(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;

		}
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.wyb_news1, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.pic_img);
				holder.tvView1 = (TextView) convertView
						.findViewById(R.id.pic_title);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.news_price);
				holder.tvView3 = (TextView) convertView
						.findViewById(R.id.old_price);
				holder.buy_btn = (ImageView) convertView
						.findViewById(R.id.buy);
				RelativeLayout pic_context = (RelativeLayout) convertView
						.findViewById(R.id.pic_context);
				// Each row is built once, when no view is recycled; recycled rows reuse the holder
				// stored in the tag.
				setParams(pic_context, 267, 283);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				params.height = lengthConvert(height);
				params.width = lengthConvert(width);
				holder.imageView.setLayoutParams(params);
				holder.item_line = (ImageView) convertView
						.findViewById(R.id.item_line);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			String imgurl = ((ImageListBean) getItem(position)).getLogo();
			String txttitle = ((ImageListBean) getItem(position)).getTitle();
			String txtnewspir = ((ImageListBean) getItem(position)).getPrice2();
			String txtoldpri = ((ImageListBean) getItem(position)).getPrice1();
			holder.imageView.setImageURL(imgurl);
			holder.tvView1.setText(txttitle);
			holder.tvView1.setTextSize(15);
			// Builds the new price with a currency sign in front. style0 covers only the sign and
			// style1 the digits; for price "99", the text "￥99" gets style0 on 0..1 and style1 on
			// 1..3.
			SpannableString styledText = new SpannableString("￥" + txtnewspir);
			styledText.setSpan(new TextAppearanceSpan(OtherView.this.getContext(),
					R.style.style0), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(OtherView.this.getContext(),
					R.style.style1), 1, ("￥" + txtnewspir).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvView2.setText(styledText, TextView.BufferType.SPANNABLE);
			holder.tvView3.setText(txtoldpri);
			holder.tvView3.setTextSize(10);
			TextPaint p = holder.tvView3.getPaint();
			p.setAntiAlias(true);
			// Sets the flags to strike through the old price and keep anti-aliasing.
			p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// Only the item at position 2 hides its divider line.
			if (position == 2) {
				holder.item_line.setVisibility(View.GONE);
			}
			holder.buy_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Reads list_news rather than the adapter's own list. The two line up because
					// CompanyInfo passes a subList of list_news that starts at 0.
					String mChid = list_news.get(position).getIid();
					new Skip(mContext)
							.skipToGroupContentActivity(mChid,
									TypeConstant.GROUP, "0", "", list_news.get(position),
									list_news.get(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Company cell adapter. The first item's text is blue and later items' text is a red tone.
	 */
	public class GridAdapter_News2<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int width, height;

		public GridAdapter_News2(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;

		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;

			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.wyb_news2, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.pic_img);
				holder.tvView1 = (TextView) convertView
						.findViewById(R.id.title1);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.title2);
				LinearLayout cen_pic = (LinearLayout) convertView
						.findViewById(R.id.cen_pic);
				// These sizes are fixed design units; the width and height given to the
				// constructor are stored but not used here.
				setParams(holder.imageView, 280, 207);
				 
				setParams(cen_pic, 179, 119);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			String imgurl = ((ImageListBean) getItem(position)).getLogo();
			String txttitle1 = ((ImageListBean) getItem(position)).getTitle();
			String txttitle2 = ((ImageListBean) getItem(position)).getDes();

			holder.imageView.setImageURL(imgurl);
			holder.tvView1.setText(txttitle1);
			holder.tvView1.setTextSize(20);
			holder.tvView2.setText(txttitle2);
			holder.tvView2.setTextSize(14);
			if (position == 0) {
				holder.tvView1.setTextColor(Color.rgb(27, 130, 207));
				holder.tvView2.setTextColor(Color.rgb(27, 130, 207));
			} else {
				holder.tvView1.setTextColor(Color.rgb(218, 111, 98));
				holder.tvView2.setTextColor(Color.rgb(218, 111, 98));
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Like the product adapter, this indexes list_news2 by position, which matches
					// because the adapter's list is list_news2 from index 0.
					String mChid = list_news2.get(position).getIid();
					new Skip(mContext)
							.skipToCompanyContentActivity(mChid,
									TypeConstant.COMPANY, "0", "", list_news2.get(position),
									list_news2.get(position));

				}
			});

			return convertView;
		}

	}
	/**
	 * Channel grid adapter. Its constructor takes height before width, and the values are already
	 * scaled pixels, so getView applies them as given.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int width, height;

		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				params.height = height;
				params.width = width;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ChannelBean itemBean = (ChannelBean) getItem(position);
			holder.imageView.setImageURL(itemBean.getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The item is read again at click time rather than captured when the row was
					// bound.
					ChannelBean bean = (ChannelBean) getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}

	/**
	 * View holder stored in each row's tag so recycled rows skip the findViewById calls. Each
	 * adapter fills only the fields its layout has.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		TextView tvView3;
		ImageView buy_btn;
		ImageView item_line;
		LinearLayout bg_box;

	}

	/**
	 * Creates the ad banner and starts loading it through the inherited mCommonAsyncTask.
	 * TsouConfig settings are applied only after a successful load. The title, points, navigator
	 * and point position are applied only when AD_COMPATIBLE is set, while auto-scroll and the
	 * 10px bottom padding are applied on any success.
	 */
	public View typeAD() throws Exception {
		
		adLayout = new ADLayout(mContext);
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}
							adLayout.getADPointLayout().setPadding(0, 0, 0, 10);
						}

					}
				});

		return adLayout;

	}

	/** Fetches the signed-in user's avatar off the UI thread, keeps it in loadImg and shows it. */
	public class UserLogo extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return Protocol.getInstance(mContext).getHttpGep(url_head + AppShareData.userId);
		}

		/**
		 * Treats the response as Base64 image bytes. On a null or empty response the current image
		 * stays, but loadImg still takes that value, so a null result lets the avatar click fetch
		 * again.
		 */
		@Override
		protected void onPostExecute(String result) {
			loadImg = result;
			if (loadImg != null && !loadImg.equals("")) {
				byte[] bs = Base64.decode(loadImg, Base64.DEFAULT);
				img_user_logo.setImageBitmap(BitmapFactory.decodeByteArray(bs, 0, bs.length));
			}
		}
	}

	/**
	 * Runs getInfo2 in the background, then on the UI thread builds two-column grids for the
	 * product list in ll4 and the company list in ll5.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getInfo2();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			View view_news = View.inflate(mContext,
					R.layout.multi_recommend_item0, null);
			MyGridView productGrid = (MyGridView) view_news
					.findViewById(R.id.gv_normal);
			XImageView productImage = (XImageView) view_news
					.findViewById(R.id.image0);
			productGrid.setSelector(new BitmapDrawable(mContext.getResources()));
			productGrid.setNumColumns(2);
			productImage.setVisibility(View.INVISIBLE);
			// At most the first two fetched items are shown; an empty list gives an empty grid.
			// type comes from onDataAttached and is null if that has not run yet.
			productGrid.setAdapter(new GridAdapter_News(getContext(), list_news
					.subList(0, Math.min(2, list_news.size())), 265, 162).setType(type, "")); 
			
			// Any exception from addView is caught and dropped, so that grid is then not shown.
			try {
				ll4.addView(view_news);
			} catch (Exception e) {
				e.toString();
			}

			View view_news2 = View.inflate(mContext,
					R.layout.multi_recommend_item0, null);
			MyGridView companyGrid = (MyGridView) view_news2
					.findViewById(R.id.gv_normal);
			XImageView companyImage = (XImageView) view_news2
					.findViewById(R.id.image0);
			companyGrid.setSelector(new BitmapDrawable(mContext.getResources()));
			companyGrid.setNumColumns(2);
			companyImage.setVisibility(View.INVISIBLE);
			// Uses the same two-item limit as the product grid, with 265x175 design units for each
			// cell.
			companyGrid.setAdapter(new GridAdapter_News2(getContext(),
					list_news2.subList(0, Math.min(2, list_news2.size())), 265, 175).setType(type, ""));
			try {
				ll5.addView(view_news2);
			} catch (Exception e) {
				e.toString();
			}
		}

	}

}

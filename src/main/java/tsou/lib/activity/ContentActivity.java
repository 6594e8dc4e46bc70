/*
 * Builds the whole screen from one TextView holding the item's title; a missing extra, or one that
 * is not a TsouBean, makes onCreate throw.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.base.TsouBean;

/**
 * One item, the Intent's "Extra": shows its title.
 */
public class ContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(((TsouBean) getIntent().getSerializableExtra("Extra")).getTitle());
		setContentView(title);
	}
}

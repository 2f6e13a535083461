/*
 * Feeds a RecyclerView from a list of HomeScreenData, one learning_items row per entry.
 * onCreateViewHolder inflates each row once, and onBindViewHolder fills it with a tinted image and
 * the menu title. Tapping the image hands that entry's sub menu code to a NextActivity built in
 * the constructor. The item count comes straight from the list size, and each item id is its
 * position.
 */
package com.melraro.ahl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.NextActivity;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.utils.ImageUtils;

import java.util.Collections;
import java.util.List;

public class CommunicationCenterAdapter extends RecyclerView.Adapter<CommunicationCenterAdapter.CCViewHolder> {

	/**
	 * The empty default is always overwritten by the constructor with the caller's list, which is
	 * kept by reference rather than copied.
	 */
	List<HomeScreenData> horizontalList = Collections.emptyList();
	LayoutInflater layoutInflater;
	protected Context context;
	NextActivity nextActivity;

	public CommunicationCenterAdapter(Context context, List<HomeScreenData> horizontalList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.horizontalList = horizontalList;
		nextActivity = new NextActivity(context);
	}

	@Override
	public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because the RecyclerView attaches the row to its parent itself.
		View view = layoutInflater.inflate(R.layout.learning_items, viewGroup, false);
		CCViewHolder ccViewHolder = new CCViewHolder(view);
		return ccViewHolder;
	}

	@Override
	public void onBindViewHolder(CCViewHolder ccViewHolder, final int position) {

		ImageUtils utils = new ImageUtils();
		ccViewHolder.image.setImageBitmap(utils.StringToBitMap(horizontalList.get(position).getImageURL()));
		// SRC_ATOP paints the color only over pixels the bitmap already covers, so transparent
		// areas stay clear and the icon keeps its shape.
		ccViewHolder.image.setColorFilter(Color.parseColor("#005897"), PorterDuff.Mode.SRC_ATOP);
		Log.i("Menu Title", horizontalList.get(position).getMenuTitle());
		ccViewHolder.name.setText(horizontalList.get(position).getMenuTitle());

		ccViewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The entry is looked up at tap time using the position captured when this row was
				// bound.
				String menuTitle = horizontalList.get(position).getMenuTitle();
				String sub_menu_code = horizontalList.get(position).getSub_menu_code();
				Log.i("Pro::-", "Pro::- CommunicationCenterAdapter Sub menu code: " + sub_menu_code);
				// The sub menu code alone decides where NextActivity goes; the menu title read
				// above plays no part in navigation.
				nextActivity.nextActivity(sub_menu_code);

			}
		});

	}

	@Override
	public long getItemId(int position) {
		// Ids equal adapter positions, so an entry's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public int getItemCount() {
		return horizontalList.size();
	}

	public class CCViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView name;

		public CCViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.imageView_center);
			name = (TextView) itemView.findViewById(R.id.textView_center);
		}
	}

}

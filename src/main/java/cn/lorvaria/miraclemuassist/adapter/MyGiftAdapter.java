/*
 * Adapts a list of GiftData to list rows, each a TextView inflated from my_gift_item and filled
 * with the card number. The adapter keeps the caller's own list rather than a copy of it, so
 * changes the caller makes to that list show after notifyDataSetChanged.
 */
package cn.lorvaria.miraclemuassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.lorvaria.miraclemuassist.R;
import cn.lorvaria.miraclemuassist.data.GiftData;
import cn.lorvaria.miraclemuassist.view.DropDownListView;

/**
 * One row per saved gift card, showing its card number.
 */
public class MyGiftAdapter extends BaseAdapter {

	private Context context;
	private List<GiftData> giftDataList;

	/**
	 * The list view argument is accepted but not kept.
	 */
	public MyGiftAdapter(Context context, List<GiftData> giftDataList, DropDownListView listView) {
		this.context = context;
		this.giftDataList = giftDataList;
	}

	@Override
	public int getCount() {
		return giftDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return giftDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when a card before them is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires my_gift_item's root to be a TextView; a recycled row is reused and
		// only its text is replaced.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(R.layout.my_gift_item, parent, false);
		}
		row.setText(giftDataList.get(position).getCardNo());
		return row;
	}
}

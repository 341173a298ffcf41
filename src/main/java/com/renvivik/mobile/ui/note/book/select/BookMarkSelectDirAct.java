/*
 * Shows the bookmark directories, root included, and returns the one the user picks to the caller.
 * The current choice arrives as the long extra "id" (-1 when absent) and is handed to the adapter.
 * initLayoutViews builds the adapter, onInitData fills it and onInitViews attaches this activity
 * as its click listener, so both later steps assume initLayoutViews has already run. A pick goes
 * back through setResult under the same "id" key, and then the screen finishes.
 */
package com.renvivik.mobile.ui.note.book.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bookmark.BookmarkDirManager;
import app.ui.list.BookmarkAdapter;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;
import app.model.list.ListItem;
import app.image.ResourceUtils;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.BookmarkDir;

import java.util.List;

public class BookMarkSelectDirAct extends ActivityBaseSwipeBack implements ItemClickCallback {

	private SwipeRecyclerView recyclerView;
	private BookmarkAdapter adapter;

	/**
	 * Only a BookmarkDir ends the screen, and any other item is ignored; the method returns false
	 * in every case.
	 */
	public boolean onDirSelected(ListItem listItem, int adapterPosition) {
		if (listItem instanceof BookmarkDir) {
			Intent intent = new Intent();
			BookmarkDir bookmarkDir = (BookmarkDir) listItem;
			intent.putExtra("id", bookmarkDir.id);
			setResult(RESULT_OK, intent);
			finish();
		}
		return false;
	}

	@Override
	public void initLayoutViews(Bundle savedInstanceState) {
		super.initLayoutViews(savedInstanceState);
		ResourceUtils.applyStyle(getHeaderLayout());
		setSubtitleRes(R.string.dir_select);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new BookmarkAdapter(recyclerView, R.dimen.dp_20);
		recyclerView.setAdapter(adapter);
		adapter.setSelectedDirId(getIntent().getLongExtra("id", -1L));
	}

	@Override
	public void onInitData() {
		super.onInitData();
		List<ListItem> dirWithRoot = BookmarkDirManager.getInstance().listWithRoot();
		adapter.setData(dirWithRoot);
	}

	@Override
	public void onInitViews() {
		super.onInitViews();
		adapter.setItemClickListener(this);
	}

	@Override
	public boolean onItemLongClick(Object o, int position) {
		// Long clicks are the only route into onDirSelected here, and the cast assumes the adapter
		// passes ListItem data.
		return onDirSelected((ListItem) o, position);
	}

	@Override
	public boolean onItemClick(View view, Object data, int position) {
		return ItemClickHelper.handleItemClick(this, view, data, position);
	}

	@Override
	public int getContentLayoutRes() {
		return R.layout.note_book_mark_select_dir_activity;
	}
}

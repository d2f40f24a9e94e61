/*
 * Adapts the images chosen for a new forum post to a recycler list, using each item's view mode as
 * its view type. Mode 1 loads a resource image by the numeric id held in its path and hides the
 * delete button. Mode 2 loads the path as a thumbnail and shows a delete button that asks the
 * fragment to remove that position. Any other mode gets a blank cell and no binding.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.thyroid.LocalImage;
import com.zennorix.health.ui.bbs.BBSCreateFragment;

/**
 * @Description 创建BBS上传的图片适配器
 */
public class BBSCreateImageRecyleAdapter  extends BaseRecyclerAdapter<LocalImage> {

	/**
	 * Must be set through setFragment before a delete button is tapped, because the delete
	 * listener calls it directly.
	 */
	private BBSCreateFragment fragment;

	public BBSCreateImageRecyleAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	@Override
	public int getItemViewType(int position) {
		// The view mode is also the view type, so view creation and binding switch on the same
		// values 1 and 2.
		return getItem(position).getViewMode();
	}

	public void setFragment(BBSCreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType) {
			case 1:
				holder = new BBSCreateImageRecyleAdapter.ImageViewHolder(inflater.inflate(R.layout.g_list_cell_input_upload_select_media, parent, false));
				break;
			case 2:
				holder = new ImageViewHolder(inflater.inflate(R.layout.g_list_cell_input_upload_select_media, parent, false));
				break;
			default:
				// Unknown modes still get an ImageViewHolder over a blank layout, and
				// onBindViewHolder leaves them as they are.
				holder = new ImageViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
				break;
		}
		return holder;
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, LocalImage localImage, int position) {
		switch (viewHolder.getItemViewType()) {
			case 1:
				bindImage((ImageViewHolder) viewHolder, localImage);
				break;
			case 2:
				bindImageWithDelete((ImageViewHolder) viewHolder, localImage, position);
				break;
			default:
				break;
		}
	}

	/**
	 * 绑定资源图片(不显示删除按钮)
	 */
	private void bindImage(ImageViewHolder holder, LocalImage localImage) {
		// The path is parsed as an integer resource id; a path that is not a number makes
		// Integer.valueOf throw NumberFormatException.
		Glide.with(context)
				.load(Integer.valueOf(localImage.getLocalMedia().getPath()))
				.into(holder.image);
		holder.del.setVisibility(View.GONE);
	}

	/**
	 * 绑定图片缩略图(删除)
	 */
	private void bindImageWithDelete(ImageViewHolder holder, LocalImage localImage, final int position) {
		Glide.with(context)
				.load(localImage.getLocalMedia().getPath())
				.into(holder.image);
		holder.del.setVisibility(View.VISIBLE);
		holder.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the position captured when the row was bound, unchanged, to the fragment.
				fragment.removeImage(position);
			}
		});
	}

	class ImageViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_image)
		ImageView image;
		@BindView(R.id.del)
		ImageView del;

		public ImageViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}

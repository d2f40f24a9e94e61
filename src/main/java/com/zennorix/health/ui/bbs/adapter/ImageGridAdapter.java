/*
 * Backs a grid of picked image paths with an extra add-picture cell. getCount and getItem put the
 * add cell after the last image whenever the list does not hold exactly nine. getView draws either
 * that cell or the image through ImageLoader. The list is kept as the same reference the caller
 * passed in. A Handler message with code 1 redraws the grid, while refresh only runs
 * onContentChanged.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belledex.toutiao.R;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.List;

public class ImageGridAdapter extends SimpleBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Activity activity;
    private List<String> images;

    /**
     * Starts at -1 until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private boolean loading;

    public ImageGridAdapter(Context context, List<String> images) {
        this.context = context;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void refresh() {
        onContentChanged();
    }


    @Override
    public int getCount() {
        // at most 9 images; below that one extra cell holds the add button
        int count = 9;
        // Traced counts: a null list gives 1 (only the add cell), 4 images give 5, and 9 images
        // give 9.
        if (images == null) {
            count = 1;
        } else if (images.size() != 9) {
            count = images.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With 9 images position maps directly. Below 9, position p yields image p and the
        // last position, the add cell, yields null; for example, with 3 images position 3 gives null.
        if (images != null && images.size() == 9) {
            return images.get(position);
        } else if (images != null && (position >= 0 && position < images.size())) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All positions report the same id, 0.
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated for every position and convertView is ignored, so no image
        // carries over from a reused cell.
        View view = View.inflate(context,R.layout.list_cell_bbs_create_image, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.item_grida_image);
        // With nine images, the add position is 9, which getCount never reaches, so no add cell is
        // drawn.
        if (isAddPosition(position)) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
        } else {
            ImageLoader.loadImage(images.get(position), imageView);
        }
        return view;
    }

    private boolean isAddPosition(int position) {
        // A null list makes position 0 the add cell.
        return position == (images == null ? 0 : images.size());
    }

    public class ImageHolder {
        public ImageView imageView;
    }

    /**
     * Created with no Looper, so it handles messages on the thread that built the adapter. Code 1
     * redraws the grid; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * refresh runs this method, whose body is empty here.
     */
    public void onContentChanged() {
    }

}

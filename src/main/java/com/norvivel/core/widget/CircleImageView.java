/*
 * Draws the view's drawable as a circle. The drawable is turned into a bitmap, scaled with a
 * centre-crop matrix inside the padded area, and painted through a BitmapShader onto a circle
 * whose diameter is the shorter side. A BitmapDrawable's own bitmap is used directly. Any other
 * drawable is drawn into a bitmap once and cached in shaderSource and bitmap until a different
 * drawable object is set.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件：把当前的图片(任何Drawable)按centerCrop缩放后裁成圆形显示。
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	/**
	 * The drawable last drawn into bitmap, matched by identity so that bitmap can be reused on
	 * later draws.
	 */
	private Drawable shaderSource;
	private Bitmap bitmap;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		Bitmap source = toBitmap(drawable, width, height);
		if (source == null) {
			// Creating the bitmap ran out of memory, so the plain ImageView drawing is used
			// instead.
			super.onDraw(canvas);
			return;
		}
		// centerCrop: 按较大的比例缩放, 居中
		float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
		// Example: a 200x100 bitmap in a 100x100 area gives scale max(0.5, 1.0) = 1.0, so dx =
		// paddingLeft + (100 - 200) / 2 = paddingLeft - 50, which trims 50 px from each side.
		float dx = getPaddingLeft() + (width - source.getWidth() * scale) / 2f;
		float dy = getPaddingTop() + (height - source.getHeight() * scale) / 2f;
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(dx, dy);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		float radius = Math.min(width, height) / 2f;
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
	}

	private Bitmap toBitmap(Drawable drawable, int width, int height) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		if (drawable == shaderSource && bitmap != null) {
			return bitmap;
		}
		// A drawable with no intrinsic size, such as a plain colour, is drawn at the view's
		// content size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		try {
			Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(result);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(c);
			shaderSource = drawable;
			bitmap = result;
			return result;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}

/*
 * Measures and draws a row of circles sized by radius and spaced three radii apart, one for each
 * page of the attached ViewPager. It takes the pager's page-change listener slot, redraws on each
 * selection and forwards all three callbacks to the listener set through setOnPageChangeListener.
 * Setters that change the size request a new layout; the colour and style setters only redraw.
 */
package com.bratezo.android.journalApp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle per page of a ViewPager and fills the current one. In cyclical mode the adapter has two extra
 * wrap-around pages, so the circle of page p is p % (count - 2).
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean cyclical;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.STROKE);
        // The default radius is three density-independent pixels, for example 6 px at density 2.
        setRadius(3 * getResources().getDisplayMetrics().density);
        setFillColor(Color.WHITE);
    }

    public void setCyclical(boolean cyclical) {
        this.cyclical = cyclical;
        notifyDataSetChanged();
    }

    public void setStrockStyle(Paint.Style style) {
        pagePaint.setStyle(style);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        // The outline keeps the fill's RGB at alpha 0x66, so with a white fill the empty circles
        // are translucent white.
        pagePaint.setColor((color & 0x00FFFFFF) | 0x66000000);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The stroke is a third of the radius but at least one pixel; a radius of 6 gives 2.
        pagePaint.setStrokeWidth(Math.max(1f, radius / 3));
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // The pager then reports only to this view, so any other listener must be set here to keep
        // getting events.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        // With no pager or no adapter nothing is drawn, and the view measures one circle's extent.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        int count = viewPager.getAdapter().getCount();
        // Cyclical example: an adapter of 7 pages gives 5 circles.
        return cyclical ? count - 2 : count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float extent = 2 * radius + pagePaint.getStrokeWidth();
        // Example with radius 6 and stroke 2: the extent is 14, and 5 circles measure 4 × 18 + 14
        // = 86 px plus padding.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + Math.max(0, count - 1) * 3 * radius + extent);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + extent);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        float step = 3 * radius;
        // Centres the row in the padded width; cy puts the outer edge of the stroke at the top
        // padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * step) / 2;
        float cy = getPaddingTop() + radius + pagePaint.getStrokeWidth() / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pagePaint);
        }
        // The modulo maps the pager's item to a circle; with 5 circles, item 6 fills circle 1.
        canvas.drawCircle(left + (viewPager.getCurrentItem() % count) * step, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

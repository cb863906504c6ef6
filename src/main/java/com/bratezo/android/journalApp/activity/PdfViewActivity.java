/*
 * Opens the PDF named by the "pdf_path" extra with PdfRenderer and lays out a vertical list: a
 * title line, then one empty ImageView per page, sized at the screen width with the page's aspect
 * ratio. A layout listener and a scroll listener render bitmaps into the images that overlap the
 * visible area and drop them from images that have left it. The renderer stays open for the
 * activity's life and is closed in onDestroy.
 */
package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows a downloaded PDF: the file's name, then its pages one under the other, each fitted to the screen's width and
 * drawn while it is in view.
 */
public class PdfViewActivity extends Activity {

    private static final String TAG = PdfViewActivity.class.getSimpleName();
    /**
     * Intent extra key for the file path, set by getStartingIntent.
     */
    private static final String PDF_PATH = "pdf_path";

    /**
     * Kept open from onCreate to onDestroy because pages are rendered as they scroll into view;
     * null if the file could not be opened.
     */
    private PdfRenderer renderer;
    private ScrollView scrollView;

    public static Intent getStartingIntent(Activity activity, String pdfPath) {
        return new Intent(activity, PdfViewActivity.class).putExtra(PDF_PATH, pdfPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        File file = new File(getIntent().getStringExtra(PDF_PATH));
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        TextView view = new TextView(this);
        view.setText(file.getName());
        pages.addView(view);
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            // If opening fails, the IOException is logged and only the title line is shown.
            // renderPagesInView then never touches the null renderer, because its loop starts
            // after the title.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed as soon
                // as its size has been read.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    ImageView image = new ImageView(this);
                    // The height keeps the page's proportions: a 612 by 792 page on a 1080-pixel
                    // screen gets 1080 * 792 / 612 = 1397 pixels, the integer division dropping
                    // the fraction.
                    image.setLayoutParams(new LinearLayout.LayoutParams(width, width * page.getHeight() / page.getWidth()));
                    image.setContentDescription(getString(R.string.pdf_page, i + 1));
                    pages.addView(image);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot show " + file, e);
        }
        scrollView = new ScrollView(this);
        scrollView.addView(pages);
        // a page holds its bitmap only while in view: all of them at once would not fit in memory
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this::renderPagesInView);
        // The layout pass catches the first visible pages once sizes are known; scrolling catches
        // the rest.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::renderPagesInView);
        setContentView(scrollView);
    }

    private void renderPagesInView() {
        ViewGroup pages = (ViewGroup) scrollView.getChildAt(0);
        // Child 0 is the title line, so image i shows PDF page i - 1.
        for (int i = 1; i < pages.getChildCount(); i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            // True when the image overlaps the band from scrollY to scrollY plus the view's
            // height, even by one pixel.
            boolean inView = image.getBottom() > scrollView.getScrollY()
                    && image.getTop() < scrollView.getScrollY() + scrollView.getHeight();
            if (inView && image.getDrawable() == null) {
                try (PdfRenderer.Page page = renderer.openPage(i - 1)) {
                    // The bitmap has the laid-out size. At ARGB_8888, four bytes per pixel, a 1080
                    // by 1397 page takes about 6 MB.
                    Bitmap bitmap = Bitmap.createBitmap(image.getLayoutParams().width, image.getLayoutParams().height,
                            Bitmap.Config.ARGB_8888);
                    // Filled white first, so any area the page content does not paint shows as
                    // white paper.
                    bitmap.eraseColor(Color.WHITE);
                    // With a null clip and a null transform, the whole page is scaled to fill the
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    image.setImageBitmap(bitmap);
                }
            } else if (!inView && image.getDrawable() != null) {
                // Dropping the drawable releases this image's hold on the bitmap; the page is
                // rendered again if it scrolls back into view.
                image.setImageDrawable(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (renderer != null) {
            renderer.close();
        }
        super.onDestroy();
    }
}

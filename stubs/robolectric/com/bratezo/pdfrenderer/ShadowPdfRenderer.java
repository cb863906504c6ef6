// PDF renderer stand-in: a Robolectric shadow of android.graphics.pdf.PdfRenderer and its Page, which do not run on
// this host. Registered in robolectric.properties, so the tests and the start command both use it; compiled with the
// tests, where Robolectric's annotations are. It reads the page count and each page's size from the file itself (its
// /Type /Page objects and their /MediaBox), throws the platform's IOException for a file that is not a PDF, and
// renders nothing: a page's bitmap stays as it was.
package com.bratezo.pdfrenderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");

    @RealObject
    private PdfRenderer renderer;
    /** Reads the descriptor, and closes it: ParcelFileDescriptor.close fails under Robolectric on this JDK. */
    private FileInputStream input;
    /** Each page's width and height in points. */
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(final ParcelFileDescriptor input) throws IOException {
        this.input = new FileInputStream(input.getFileDescriptor());
        String pdf = new String(this.input.readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        for (String object : pdf.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                if (!box.find()) {
                    throw new IOException("file not in PDF format or corrupted");
                }
                pageSizes.add(new int[]{
                        Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                        Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))});
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    /**
     * Opens without checking that index is in range or that the previous page was closed; the
     * platform's renderer throws IllegalArgumentException or IllegalStateException for these.
     */
    @Implementation
    protected PdfRenderer.Page openPage(final int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            input.close();
        } catch (IOException ignored) {
            // closed quietly, as the platform's renderer does
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private int[] size;

        @Implementation
        protected void __constructor__(final PdfRenderer renderer, final int index) {
            size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pageSizes.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(final Bitmap destination, final Rect destClip, final Matrix transform,
                              final int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}

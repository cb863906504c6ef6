/*
 * Shows a figure's caption and its image, loaded from a file inside the article's folder.
 * setupActions attaches three toolbar actions: e-mailing the figure, sharing the image file
 * through an ACTION_SEND intent, and copying it into the app's external pictures folder.
 * getImageFile resolves the image path from the arguments each time it is called.
 */
package com.bratezo.android.journalApp.fragment.figures;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.controller.FigureViewerImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.log.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/** A figure's image and caption; e-mail, send and save the image. */
public class FigureImageFragment extends FigureFragment {
    /**
     * Tag used for the log entry written when a save fails.
     */
    private static final String TAG = FigureImageFragment.class.getSimpleName();

    @Inject
    protected FigureViewerImageLoaderHelper imageLoaderHelper;
    @Inject
    protected WebController webController;
    @Inject
    protected EmailSender emailSender;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.figure_image, container, false);
        ((TextView) view.findViewById(R.id.figure_caption)).setText(getFigure().getCaption());
        // The image is passed to the loader as a file URI string built from the article folder and
        // the figure's image name.
        imageLoaderHelper.displayImage(Uri.fromFile(getImageFile()).toString(), view.findViewById(R.id.figure_image));
        return view;
    }

    @Override
    public void setupActions(SocietyNavigationPanel panel) {
        panel.setSendEmailImageOnClickListener(v -> emailSender.sendFigure(getActivity(), getFigure(), getImageFile()));
        // The shared stream is a file URI with the type fixed at image/png, whatever format the
        // file actually has.
        panel.setSendImageOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getImageFile()))));
        panel.setSaveImageOnClickListener(v -> saveImage());
    }

    private File getImageFile() {
        // Resolves the figure's image name against the article folder; for example, folder
        // article42 and image fig1.png give article42/fig1.png.
        return new File(getArticleDir(), getFigure().getImage());
    }

    /** Copies the image into the app's pictures folder. */
    private void saveImage() {
        // The copy is named after the article folder and the image, for example
        // article42-fig1.png, so images from different articles do not collide. Saving the same
        // figure again replaces the earlier copy.
        File saved = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                getArticleDir().getName() + "-" + getImageFile().getName());
        try {
            FileUtils.copyFile(getImageFile(), saved);
            Toast.makeText(getContext(), getResources().getString(R.string.image_saved, saved.getPath()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On a failed copy the error is logged with the target path, and the user sees the
            // not-saved message instead of the path.
            Logger.s(TAG, "saving " + saved + " failed", e);
            Toast.makeText(getContext(), R.string.image_not_saved, Toast.LENGTH_SHORT).show();
        }
    }
}

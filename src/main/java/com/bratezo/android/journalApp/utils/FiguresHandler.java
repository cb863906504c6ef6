package com.bratezo.android.journalApp.utils;

import com.bratezo.wol.client.android.domain.entity.FigureMO;

/**
 * Interface which handles figures of an article.
 */
public interface FiguresHandler {

    /**
     * Both calls take the figure to act on, not a position.
     */
    void showFigure(FigureMO figure);

    void scrollToFigure(FigureMO figure);

}

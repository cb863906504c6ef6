/*
 * Applies a downloaded dynamic theme and caches it on disk. onComplete parses the stream into a
 * DynamicTheme and pushes its colours into Theme. It stores logos and, on tablets, landscape
 * home-page templates with their images under rootPath. It then writes the processed theme to
 * dynamicTheme.xml and sends DYNAMIC_THEME_UPDATE_SUCCESS. onError replays that saved file through
 * the same parseTheme when Theme holds no journal items, so a failed download can still yield the
 * last good theme. The fields are set only through inject, so it must run before any callback.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.journalApp.theme.DynamicTheme;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DynamicThemeListener implements Listener<InputStream> {

	private static final String TAG = DynamicThemeListener.class.getSimpleName();
	private static final String DYNAMIC_THEME_XML = "dynamicTheme.xml";

	private SimpleParser parser;
	private Theme theme;
	private NotificationCenter notificationCenter;
	private Settings settings;
	private String rootPath;
	private boolean isTablet;

	public void inject(SimpleParser parser, Theme theme,
					   NotificationCenter notificationCenter,
					   Settings settings, String rootPath, boolean isTablet) {
		this.parser = parser;
		this.theme = theme;
		this.notificationCenter = notificationCenter;
		this.settings = settings;
		this.rootPath = rootPath;
		this.isTablet = isTablet;
	}

	@Override
	public void onComplete(InputStream result, Object... additionalData) throws Exception {
		Logger.d(TAG, "onComplete");

		DynamicTheme dynamicTheme;
		try {
			dynamicTheme = parseTheme(result);
			// The saved copy already holds local logo URIs and rewritten templates; onError
			// re-parses it as a fallback.
			parser.toXmlFile(dynamicTheme, new File(rootPath + File.separator + DYNAMIC_THEME_XML));
		} catch (Exception e) {
			// Any failure skips the success notification and surfaces as a ParseException.
			throw new ParseException(e);
		}
		notificationCenter.sendNotification(EventList.DYNAMIC_THEME_UPDATE_SUCCESS.getEventName());
	}

	private DynamicTheme parseTheme(InputStream result) throws Exception {
		DynamicTheme dynamicTheme = parser.parse(result, DynamicTheme.class);
		theme.setDynamicThemeDefaultColor(dynamicTheme.getColorHEX());
		theme.setDynamicThemeLandscapeDescrColor(dynamicTheme.getHomePageLandscapeDescrColorHEX());
		theme.setDynamicThemeLandscapeTitleColor(dynamicTheme.getHomePageLandscapeTitleColorHEX());
		theme.setThemeTone(dynamicTheme.getThemeTone());
		for (DynamicThemeJournalItem item : dynamicTheme.getItems()) {
			if(item.getColorHEX() == null) {
				item.setColorHEX(theme.getMainColorHEX());
			}
			// Each journal gets its own directory under rootPath, named from the DOI's
			// asset-compatible value.
			String journalHomePageDir = rootPath + File.separator + new DOI(item.getDoi()).getAssetCompatibleValue();
			item.setLocalLogo(getLocalImage(item.getLogo(), journalHomePageDir));
			if (isTablet) {
				File journalDirFile = new File(journalHomePageDir);
				// mkdir creates only the last directory level; a failure is only logged, and the
				// template write below may then fail and abort the whole parse.
				if (!journalDirFile.exists() && !journalDirFile.mkdir()) {
					Logger.w(TAG, "Unable to create journal dir");
				}
				String homePageLandscapeTemplate = processHomePageTemplateImages(journalHomePageDir, item.getHomePageLandscapeTemplate());

				String templateFileName = journalHomePageDir + File.separator + DynamicTheme.LANDSCAPE_TEMPLATE_HTML_FILE_NAME;
				// The rewritten template is both written beside the journal's images and kept on
				// the item, so the saved theme XML carries it too.
				FileUtils.writeStringToFile(new File(templateFileName), homePageLandscapeTemplate, Charset.defaultCharset());

				item.setHomePageLandscapeTemplate(homePageLandscapeTemplate);
			}
		}

		String societyHomePageDir = rootPath + File.separator + DynamicTheme.SOCIETY_HOME_PAGE_DIR;
		if (isTablet) {
			// The society template goes only into settings and is not written to a file.
			String societyHomePageLandscapeTemplate = processHomePageTemplateImages(societyHomePageDir, dynamicTheme.getSocietyHomePageLandscapeTemplate());
			settings.setSocietyHomePageLandscapeTemplate(societyHomePageLandscapeTemplate);
		}

		// Unlike the templates, the society logo is resolved on every device type.
		theme.setLocalSocietyLogo(getLocalImage(dynamicTheme.getSocietyLogo(), societyHomePageDir));

		// Items are handed to Theme only after their colours and local logo URIs are filled in.
		theme.setDynamicTheme(dynamicTheme.getItems());
		return dynamicTheme;
	}

	private String getLocalImage(String imageUrl, String journalHomePageDir) {
		File logoFile;
		String localImageUri = null;
		try {
			URI uri = new URI(imageUrl);
			logoFile = new File(journalHomePageDir, uri.getPath());
			if (!isInsideDir(new File(journalHomePageDir), logoFile)) {
				throw new IOException("Logo path outside of home page dir: " + imageUrl);
			}
			// An existing file is reused without re-downloading, so the directory acts as a cache.
			if(!logoFile.exists()) {
				FileUtils.copyURLToFile(new URL(imageUrl), logoFile);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options);
			// A file that does not decode as a bitmap is deleted, so the next run downloads it
			// again instead of reusing it.
			if (bitmap == null && !logoFile.delete()) {
				Logger.s(TAG, "Unable to delete incorrect logo file");
			}
			if (bitmap != null) {
				localImageUri = "file://" + logoFile.getAbsolutePath();
			}
		} catch (Exception e) {
			Logger.s(TAG, e.getMessage(), e);
		}
		return localImageUri;
	}

	/**
	 * A null template becomes an empty string. A template without a data-image-resources element
	 * is returned unchanged.
	 */
	private String processHomePageTemplateImages(String journalHomePageDir, String homePageLandscapeTemplate) {
		if (homePageLandscapeTemplate == null) {
			homePageLandscapeTemplate = "";
		} else {
			Document document = Jsoup.parse(homePageLandscapeTemplate);
			Elements imageResources = document.getElementsByAttribute("data-image-resources");
			if (imageResources.size() != 0) {
				// Only the first element carrying the attribute is used. Each img in it names a
				// source URL and a data-image-id, which is both the local file name and the id of
				// the element whose src is rewritten.
				Element sectionWithResources = imageResources.get(0);
				Elements images = sectionWithResources.select("img");
				for (Element image : images) {
					String src = image.attr("src");
					String id = image.attr("data-image-id");
					try {
						String localImagePath = journalHomePageDir + File.separator + id;
						File localImageFile = new File(localImagePath);
						if (!isInsideDir(new File(journalHomePageDir), localImageFile)) {
							throw new IOException("Image id outside of home page dir: " + id);
						}
						if (!localImageFile.exists()) {
							FileUtils.copyURLToFile(new URL(src), localImageFile);
						}
						Element element = document.getElementById(id);
						if (element != null) {
							element.attr("src", "file:" + localImagePath);
						}
					} catch (IOException e) {
						// A failed image is logged and skipped; its target element keeps its
						// original src.
						Logger.s(TAG, e);
					}
				}
				// The resource section is dropped from the output, and the document is serialized
				// again only in this branch.
				sectionWithResources.remove();
				homePageLandscapeTemplate = document.toString();
			}
		}
		return homePageLandscapeTemplate;
	}

	/**
	 * Canonical paths resolve ".." and symlinks before comparing. The trailing separator keeps
	 * /a/bc from counting as inside /a/b, and the directory itself never counts as inside.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String basePath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	@Override
	public void onNotModified(Map<String, String> additionalData) {
		Logger.d(TAG, "onNotModified");
	}

	@Override
	public void onError(Exception exception, Map<String, String> additionalData) {
		// The stored theme is replayed only when Theme has no journal items. A successful replay
		// can also fetch any images missing from the cache, and no notification is sent either
		// way.
		Map<String, DynamicThemeJournalItem> dynamicThemeJournalItemMap = this.theme.getDynamicThemeJournalItemMap();
		if(dynamicThemeJournalItemMap == null || dynamicThemeJournalItemMap.isEmpty()) {
			// Fall back to the last stored theme
			File themeFile = new File(rootPath + File.separator + DYNAMIC_THEME_XML);
			if (themeFile.exists()) {
				try {
					parseTheme(new FileInputStream(themeFile));
				} catch (Exception e) {
					Logger.s(TAG, e);
				}
			}
		}
		Logger.d(TAG, "onError");
		Logger.s(TAG, exception.getMessage(), exception);
	}
}

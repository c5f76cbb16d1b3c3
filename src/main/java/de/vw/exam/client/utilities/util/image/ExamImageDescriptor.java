/*
 * Loads an icon from the class path on first request and caches the JFace URL descriptor it wraps;
 * equality and hashing use plug-in id and path only.
 */
package de.vw.exam.client.utilities.util.image;

import java.net.URL;
import java.util.Objects;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;

/**
 * The image at {@code path} of plug-in {@code pluginId}, read from the class path resource "/" + path:
 * this jar carries the icons of all the plug-ins it names, in the workbench and outside it. Two
 * descriptors of the same plug-in and path are equal, so resource managers share their image.
 */
public class ExamImageDescriptor extends ImageDescriptor {
	private final String pluginId;
	private final String path;
	private ImageDescriptor located;

	public ExamImageDescriptor(String pluginId, String path) {
		this.pluginId = pluginId;
		this.path = path;
	}

	/** @return the image data, or null when the file is not on the class path */
	@Override
	public ImageData getImageData(int zoom) {
		// The cache is set only after a successful lookup, so a missing file is looked up again on
		// every call and keeps giving null.
		if (located == null) {
			URL url = ExamImageDescriptor.class.getResource("/" + path);
			if (url == null) {
				return null;
			}
			located = ImageDescriptor.createFromURL(url);
		}
		return located.getImageData(zoom);
	}

	@Override
	public boolean equals(Object o) {
		// pluginId plays no part in loading; it only separates descriptors in equals and hashCode,
		// and the cached located descriptor is ignored there.
		return o instanceof ExamImageDescriptor && pluginId.equals(((ExamImageDescriptor) o).pluginId)
				&& path.equals(((ExamImageDescriptor) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(pluginId, path);
	}
}

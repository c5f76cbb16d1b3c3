package de.vw.exam.client.utilities.util.image;

import java.net.URL;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.ImageData;
import org.osgi.framework.FrameworkUtil;

/**
 * The image at {@code path} of plug-in {@code pluginId}. In the workbench the file is taken from that
 * plug-in's bundle when it is installed; otherwise (a plug-in not installed, or no OSGi at all) from the
 * class path resource "/" + path, which is where this jar carries all its icons. Two descriptors of the
 * same plug-in and path are equal, so resource managers share their image.
 */
public class ExamImageDescriptor extends ImageDescriptor {
	private final String pluginId;
	private final String path;
	private ImageDescriptor located;

	public ExamImageDescriptor(String pluginId, String path) {
		this.pluginId = pluginId;
		this.path = path;
	}

	/** @return the image data, or null when the file is found nowhere */
	@Override
	public ImageData getImageData(int zoom) {
		if (located == null) {
			Optional<URL> url = (FrameworkUtil.getBundle(ExamImageDescriptor.class) != null
					&& Platform.getBundle(pluginId) != null ? ResourceLocator.locate(pluginId, path) : Optional.<URL>empty())
					.or(() -> Optional.ofNullable(ExamImageDescriptor.class.getResource("/" + path)));
			if (url.isEmpty()) {
				return null;
			}
			located = ImageDescriptor.createFromURL(url.get());
		}
		return located.getImageData(zoom);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExamImageDescriptor && pluginId.equals(((ExamImageDescriptor) o).pluginId)
				&& path.equals(((ExamImageDescriptor) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(pluginId, path);
	}

	@Override
	public String toString() {
		return pluginId + '/' + path;
	}
}

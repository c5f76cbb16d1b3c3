/*
 * Turns image descriptors into images owned by the JFace resource manager of the current display.
 */
package de.vw.exam.client.utilities.util.image;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

/** Shared images: each descriptor's image is made once per display and disposed with the display. */
public final class ImageHelper {

	private ImageHelper() {
	}

	/**
	 * @return the image of the current display's JFace resource manager for {@code descriptor} (a file
	 *         that cannot be read gives the manager's default image), or null for a null descriptor
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		// The manager caches by descriptor equality, so equal ExamImageDescriptors share one
		// image; callers must not dispose it themselves.
		return descriptor == null ? null : JFaceResources.getResources().createImageWithDefault(descriptor);
	}

	/** An ExamImageDescriptor already is an ImageDescriptor, so JFace takes it as it is (e.g. for palette entries). */
	public static ImageDescriptor getImageDescriptor(ExamImageDescriptor descriptor) {
		return descriptor;
	}
}

package de.vw.exam.client.common.diagram.requests;

import org.eclipse.gef.requests.CreateRequest;

/**
 * The create request of a drop onto a diagram. The drop listener sets its factory (the dropped
 * element) at the drop; while dragging over, it only targets.
 */
public class CreateSymbolRequest extends CreateRequest {
}

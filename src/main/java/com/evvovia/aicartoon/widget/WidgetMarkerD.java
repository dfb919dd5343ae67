/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.evvovia.aicartoon.widget;

public interface WidgetMarkerD {
}

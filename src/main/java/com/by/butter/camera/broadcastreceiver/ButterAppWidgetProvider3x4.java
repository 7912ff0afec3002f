/*
 * Widget provider for the 3x4 size; all of its behaviour comes from BaseAppWidgetProvider.
 */
package com.by.butter.camera.broadcastreceiver;

public class ButterAppWidgetProvider3x4 extends BaseAppWidgetProvider {
}

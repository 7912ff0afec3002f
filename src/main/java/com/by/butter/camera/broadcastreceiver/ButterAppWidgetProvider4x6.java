/*
 * Widget provider for the 4x6 size; all of its behaviour comes from BaseAppWidgetProvider.
 */
package com.by.butter.camera.broadcastreceiver;

public class ButterAppWidgetProvider4x6 extends BaseAppWidgetProvider {
}

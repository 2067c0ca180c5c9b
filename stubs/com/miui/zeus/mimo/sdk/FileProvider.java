/*
 * Stand-in for the outside ad network SDK's FileProvider: the SDK ships its own subclass of androidx's
 * FileProvider so that its authority does not clash with the app's; androidx does the work.
 */
package com.miui.zeus.mimo.sdk;

public class FileProvider extends androidx.core.content.FileProvider {
}

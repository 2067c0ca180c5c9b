package com.miui.zeus.mimo.sdk;

/** The ad SDK's own FileProvider, so that its authority does not clash with the app's; androidx does the work. */
public class FileProvider extends androidx.core.content.FileProvider {
}

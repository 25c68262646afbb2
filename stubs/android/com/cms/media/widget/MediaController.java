package com.cms.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player SDK's MediaController, which can't be had here: MyPlayer only
 * builds one (its own control bar does the work).
 */
public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }
}

/*
 * Keeps one Context for the whole program in a static field and uses it to put plain text on the
 * clipboard, then show a short "Copied" toast. init must run before CopytoClip, because CopytoClip
 * reads the static field and fails while it is still null.
 */
package com.melviza.ttf.Extract.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ContextUtils {
    public static Context context = null;

    public static void init(Context aContext) {
        context = aContext;
    }

    public static void CopytoClip(String text){
        ClipboardManager clip= (ClipboardManager) ContextUtils.context.getSystemService(ContextUtils.context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData= android.content.ClipData.newPlainText("clipboard",text);
        clip.setPrimaryClip(clipData);
        Toast.makeText(ContextUtils.context,"Copied", Toast.LENGTH_SHORT).show();
    }
}

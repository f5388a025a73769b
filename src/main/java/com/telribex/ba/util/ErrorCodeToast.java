/*
 * Shows a string resource as a toast whose length depends on the code.
 */
package com.telribex.ba.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts a string resource. Code 1001 is an error and stays longer;
 * 1002 (warning) and 1003 (notice) are short.
 */
public class ErrorCodeToast {

    public static void showErrorToast(Context context, int code, int stringId) {
        // Only 1001 gets LENGTH_LONG; any other code, known or not, gets LENGTH_SHORT.
        Toast.makeText(context, stringId, code == 1001 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

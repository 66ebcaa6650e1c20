/*
 * Offers a static init(Context) whose body is empty, so calling it does nothing.
 */
package com.zenbevio.eg;

import android.content.Context;

public class UnityHelper {

    public static void init(Context context){
    }
}

/*
 * Stand-in for ConvenientBanner (com.bigkoo), which no registry here serves: a banner page's
 * holder, which makes the page view and binds one item to it.
 */
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}

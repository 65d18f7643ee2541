/*
 * Stand-in for ConvenientBanner (com.bigkoo), which no registry here serves: the library's id
 * resource under which a page view keeps its holder (res/values/ids.xml).
 */
package com.bigkoo.convenientbanner;

public final class a_2 {
    public static final class a {
        public static final int cb_item_tag = com.dallavan.hospitalch.R.id.cb_item_tag;
    }
}

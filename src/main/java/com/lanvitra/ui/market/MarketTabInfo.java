/*
 * Pairs a fragment with a tag string; only the fragment is public.
 */
package com.lanvitra.ui.market;

import androidx.fragment.app.Fragment;

public class MarketTabInfo {
    public final Fragment fragment;
    private final String tag;

    public MarketTabInfo(String _tag, Fragment _fragment) {
        tag = _tag;
        fragment = _fragment;
    }
}

/* Stand-in for the Banner 1.x library (com.youth.banner, not served by any registry): only the members this app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The image at position (index into the list given to setImages) was clicked. */
    void OnBannerClick(int position);
}
